/*
 * Builds the navigation action from the story-list screen to the video screen, carrying a caller
 * name and the chosen Story. The factory and constructor reject nulls, and the setters can replace
 * either value in a chain. getArguments writes both values into a new Bundle under
 * "previousViewName" and "story", the keys VideoFragmentArgs.fromBundle requires. equals and
 * hashCode cover both values and the action id.
 */
package com.lorretec.video.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.lorretec.video.R;
import com.lorretec.video.data.Story;

public class StoriesListFragmentDirections {
  @NonNull
  public static ActionStoriesListFragmentToVideoFragment actionStoriesListFragmentToVideoFragment(
      @NonNull String previousViewName, @NonNull Story story) {
    return new ActionStoriesListFragmentToVideoFragment(previousViewName, story);
  }

  public static class ActionStoriesListFragmentToVideoFragment implements NavDirections {
    @NonNull
    private String previousViewName;

    @NonNull
    private Story story;

    /**
     * Checks run in parameter order, so with both arguments null the previousViewName error is
     * thrown first.
     */
    public ActionStoriesListFragmentToVideoFragment(@NonNull String previousViewName, @NonNull Story story) {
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
    public ActionStoriesListFragmentToVideoFragment setPreviousViewName(@NonNull String previousViewName) {
      if (previousViewName == null) {
        throw new IllegalArgumentException("Argument \"previousViewName\" is marked as non-null but was passed a null value.");
      }
      this.previousViewName = previousViewName;
      return this;
    }

    /**
     * Rejecting null before the assignment keeps the previous Story when the call throws.
     */
    @NonNull
    public ActionStoriesListFragmentToVideoFragment setStory(@NonNull Story story) {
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
      // A new Bundle on each call; putParcelable relies on Story being Parcelable.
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
      ActionStoriesListFragmentToVideoFragment that = (ActionStoriesListFragmentToVideoFragment) object;
      // The caller name is compared with String.equals, so actions built from equal but distinct
      // strings are equal.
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
      int result = 1;
      // Computes ((31 + h(name)) * 31 + h(story)) * 31 + id in the same field order as equals,
      // with overflow wrapping.
      result = 31 * result + (previousViewName != null ? previousViewName.hashCode() : 0);
      result = 31 * result + (story != null ? story.hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_storiesListFragment_to_videoFragment;
    }
  }
}
