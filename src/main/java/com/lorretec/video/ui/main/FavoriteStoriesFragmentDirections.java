/*
 * Builds the navigation action that goes from the favorite-stories screen to the video screen,
 * carrying a caller name and a Story. The static factory calls the constructor, which rejects null
 * for either argument. The chaining setters can replace either value before use. getArguments
 * packs both values into a new Bundle under "previousViewName" and "story", the keys
 * VideoFragmentArgs.fromBundle requires, and equals and hashCode combine both values with the
 * action id.
 */
package com.lorretec.video.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.lorretec.video.R;
import com.lorretec.video.data.Story;

public class FavoriteStoriesFragmentDirections {
  @NonNull
  public static ActionFavoriteStoriesFragmentToVideoFragment actionFavoriteStoriesFragmentToVideoFragment(
      @NonNull String previousViewName, @NonNull Story story) {
    // A null for either argument makes the constructor throw IllegalArgumentException, so this
    // factory never returns an action holding a null.
    return new ActionFavoriteStoriesFragmentToVideoFragment(previousViewName, story);
  }

  public static class ActionFavoriteStoriesFragmentToVideoFragment implements NavDirections {
    @NonNull
    private String previousViewName;

    @NonNull
    private Story story;

    /**
     * Each field is assigned before its check; if a check throws, the partly filled object is
     * never returned, so the order has no visible effect.
     */
    public ActionFavoriteStoriesFragmentToVideoFragment(@NonNull String previousViewName, @NonNull Story story) {
      this.previousViewName = previousViewName;
      if (previousViewName == null) {
        throw new IllegalArgumentException("Argument \"previousViewName\" is marked as non-null but was passed a null value.");
      }
      this.story = story;
      if (story == null) {
        throw new IllegalArgumentException("Argument \"story\" is marked as non-null but was passed a null value.");
      }
    }

    @NonNull
    public ActionFavoriteStoriesFragmentToVideoFragment setPreviousViewName(@NonNull String previousViewName) {
      if (previousViewName == null) {
        throw new IllegalArgumentException("Argument \"previousViewName\" is marked as non-null but was passed a null value.");
      }
      this.previousViewName = previousViewName;
      return this;
    }

    @NonNull
    public ActionFavoriteStoriesFragmentToVideoFragment setStory(@NonNull Story story) {
      if (story == null) {
        throw new IllegalArgumentException("Argument \"story\" is marked as non-null but was passed a null value.");
      }
      this.story = story;
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putString("previousViewName", this.previousViewName);
      __result.putParcelable("story", this.story);
      return __result;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFavoriteStoriesFragmentToVideoFragment that = (ActionFavoriteStoriesFragmentToVideoFragment) object;
      if (previousViewName != null ? !previousViewName.equals(that.previousViewName) : that.previousViewName != null) {
        return false;
      }
      if (story != null ? !story.equals(that.story) : that.story != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Computes ((31 + hash(previousViewName)) * 31 + hash(story)) * 31 + action id, with int
      // overflow wrapping silently; equal actions get equal hashes.
      int result = 1;
      result = 31 * result + (previousViewName != null ? previousViewName.hashCode() : 0);
      result = 31 * result + (story != null ? story.hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public int getActionId() {
      // Constant resource id from R, the same for every instance; it tells the navigator which
      // route this action takes.
      return R.id.action_favoriteStoriesFragment_to_videoFragment;
    }
  }
}
