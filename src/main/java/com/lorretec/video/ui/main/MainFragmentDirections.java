/*
 * Offers four navigation actions that leave the main screen: to a story list with a StoryLine, to
 * favorites and to settings with no data, and to the video screen with a caller name and a Story.
 * Each static factory builds a new action object. Actions that carry arguments reject nulls with
 * IllegalArgumentException, both in the constructor and in the chaining setters. getArguments
 * writes the stored values into a new Bundle whose keys match what StoriesListFragmentArgs and
 * VideoFragmentArgs read back, and equals and hashCode combine the arguments with the action id.
 */
package com.lorretec.video.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.lorretec.video.R;
import com.lorretec.video.data.Story;
import com.lorretec.video.data.StoryLine;

public class MainFragmentDirections {
  @NonNull
  public static ActionMainFragmentToStoriesListFragment actionMainFragmentToStoriesListFragment(
      @NonNull StoryLine storyLine) {
    // The StoryLine given here is stored under the "storyLine" key that
    // StoriesListFragmentArgs.fromBundle requires; a null throws before any navigation can use it.
    return new ActionMainFragmentToStoriesListFragment(storyLine);
  }

  @NonNull
  public static ActionMainFragmentToFavoriteStoriesFragment actionMainFragmentToFavoriteStoriesFragment(
      ) {
    return new ActionMainFragmentToFavoriteStoriesFragment();
  }

  @NonNull
  public static ActionMainFragmentToSettingFragment actionMainFragmentToSettingFragment(
      ) {
    return new ActionMainFragmentToSettingFragment();
  }

  @NonNull
  public static ActionMainFragmentToVideoFragment actionMainFragmentToVideoFragment(
      @NonNull String previousViewName, @NonNull Story story) {
    // Uses the same argument pair and Bundle keys as the video actions of the favorites and
    // story-list screens, so VideoFragmentArgs.fromBundle accepts the Bundle whichever of these
    // actions produced it.
    return new ActionMainFragmentToVideoFragment(previousViewName, story);
  }

  public static class ActionMainFragmentToStoriesListFragment implements NavDirections {
    @NonNull
    private StoryLine storyLine;

    /**
     * Assigns, then checks; a null throws, so this constructor never hands out an instance with a
     * null storyLine.
     */
    public ActionMainFragmentToStoriesListFragment(@NonNull StoryLine storyLine) {
      this.storyLine = storyLine;
      if (storyLine == null) {
        throw new IllegalArgumentException("Argument \"storyLine\" is marked as non-null but was passed a null value.");
      }
    }

    @NonNull
    public ActionMainFragmentToStoriesListFragment setStoryLine(@NonNull StoryLine storyLine) {
      if (storyLine == null) {
        throw new IllegalArgumentException("Argument \"storyLine\" is marked as non-null but was passed a null value.");
      }
      this.storyLine = storyLine;
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle on each call, holding only the StoryLine as a Parcelable under "storyLine".
      Bundle __result = new Bundle();
      __result.putParcelable("storyLine", this.storyLine);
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
      ActionMainFragmentToStoriesListFragment that = (ActionMainFragmentToStoriesListFragment) object;
      // Comparison that tolerates null: two null fields count as equal, otherwise StoryLine.equals
      // decides.
      if (storyLine != null ? !storyLine.equals(that.storyLine) : that.storyLine != null) {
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
      // Yields (31 + hash(storyLine)) * 31 + action id; a null field would add 0.
      result = 31 * result + (storyLine != null ? storyLine.hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_storiesListFragment;
    }
  }

  public static class ActionMainFragmentToFavoriteStoriesFragment implements NavDirections {
    public ActionMainFragmentToFavoriteStoriesFragment() {
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // There are no arguments to pass, so each call returns an empty Bundle.
      Bundle __result = new Bundle();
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
      ActionMainFragmentToFavoriteStoriesFragment that = (ActionMainFragmentToFavoriteStoriesFragment) object;
      // Only the action id is compared, and it is a constant, so any two instances of this class
      // are equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Equals 31 + the action id for every instance, which matches the equals rule above.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_favoriteStoriesFragment;
    }
  }

  public static class ActionMainFragmentToSettingFragment implements NavDirections {
    public ActionMainFragmentToSettingFragment() {
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Empty like the favorites action; this action gives the settings destination no data.
      Bundle __result = new Bundle();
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
      ActionMainFragmentToSettingFragment that = (ActionMainFragmentToSettingFragment) object;
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same 31 + action id scheme, so all instances of this action share one hash.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_settingFragment;
    }
  }

  public static class ActionMainFragmentToVideoFragment implements NavDirections {
    @NonNull
    private String previousViewName;

    @NonNull
    private Story story;

    /**
     * Both arguments are checked in parameter order, so when both are null the error names
     * previousViewName.
     */
    public ActionMainFragmentToVideoFragment(@NonNull String previousViewName, @NonNull Story story) {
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
    public ActionMainFragmentToVideoFragment setPreviousViewName(@NonNull String previousViewName) {
      if (previousViewName == null) {
        throw new IllegalArgumentException("Argument \"previousViewName\" is marked as non-null but was passed a null value.");
      }
      this.previousViewName = previousViewName;
      return this;
    }

    @NonNull
    public ActionMainFragmentToVideoFragment setStory(@NonNull Story story) {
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
      // These keys must stay identical to the ones VideoFragmentArgs.fromBundle looks up, or it
      // throws for a missing required argument.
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
      ActionMainFragmentToVideoFragment that = (ActionMainFragmentToVideoFragment) object;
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
      // The hash follows the field order of equals: caller name, then Story, then action id.
      result = 31 * result + (previousViewName != null ? previousViewName.hashCode() : 0);
      result = 31 * result + (story != null ? story.hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public int getActionId() {
      // Constant resource id for this route, shared by every instance of the class.
      return R.id.action_mainFragment_to_videoFragment;
    }
  }
}
