/*
 * Holds the caller name and Story that the video screen receives, and converts them to and from a
 * Bundle. fromBundle reads the keys that the video actions of the main, favorites and story-list
 * screens write, and each key must exist and hold a non-null value. toBundle writes the same two
 * keys back. The Builder either starts from both values or copies an existing instance, can
 * replace either value, and builds a new object that exposes getters only.
 */
package com.lorretec.video.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lorretec.video.data.Story;

public class VideoFragmentArgs {
  @NonNull
  private String previousViewName;

  @NonNull
  private Story story;

  /**
   * Only fromBundle and Builder.build create instances.
   */
  private VideoFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VideoFragmentArgs fromBundle(Bundle bundle) {
    VideoFragmentArgs __result = new VideoFragmentArgs();
    // Needed so that getParcelable can recreate the Story class through the app's class loader.
    bundle.setClassLoader(VideoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("previousViewName")) {
      // getString returns null when the key maps to null or to a value that is not a String; the
      // check below turns that case into IllegalArgumentException.
      __result.previousViewName = bundle.getString("previousViewName");
    } else {
      throw new IllegalArgumentException("Required argument \"previousViewName\" is missing and does not have an android:defaultValue");
    }
    if (__result.previousViewName == null) {
      throw new IllegalArgumentException("Argument \"previousViewName\" is marked as non-null but was passed a null value.");
    }
    // This is checked after previousViewName, so a Bundle lacking both keys reports
    // previousViewName.
    if (bundle.containsKey("story")) {
      // The cast throws ClassCastException if some other Parcelable type was stored under "story".
      __result.story = (Story) bundle.getParcelable("story");
    } else {
      throw new IllegalArgumentException("Required argument \"story\" is missing and does not have an android:defaultValue");
    }
    if (__result.story == null) {
      throw new IllegalArgumentException("Argument \"story\" is marked as non-null but was passed a null value.");
    }
    return __result;
  }

  @NonNull
  public String getPreviousViewName() {
    return this.previousViewName;
  }

  @NonNull
  public Story getStory() {
    return this.story;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    // Writes the same keys that fromBundle reads, so fromBundle(args.toBundle()) rebuilds both
    // fields.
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
    VideoFragmentArgs that = (VideoFragmentArgs) object;
    // Both values must match for two argument sets to be equal; the Story comparison is left to
    // Story.equals.
    if (previousViewName != null ? !previousViewName.equals(that.previousViewName) : that.previousViewName != null) {
      return false;
    }
    if (story != null ? !story.equals(that.story) : that.story != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Computes (31 + h(previousViewName)) * 31 + h(story), consistent with equals.
    result = 31 * result + (previousViewName != null ? previousViewName.hashCode() : 0);
    result = 31 * result + (story != null ? story.hashCode() : 0);
    return result;
  }

  public static class Builder {
    @NonNull
    private String previousViewName;

    @NonNull
    private Story story;

    /**
     * Copies both values without checks; a null original throws NullPointerException.
     */
    public Builder(VideoFragmentArgs original) {
      this.previousViewName = original.previousViewName;
      this.story = original.story;
    }

    /**
     * Rejects nulls in parameter order, previousViewName first.
     */
    public Builder(@NonNull String previousViewName, @NonNull Story story) {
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
    public VideoFragmentArgs build() {
      // A new instance on each call; later setter calls on this builder leave earlier results
      // unchanged.
      VideoFragmentArgs result = new VideoFragmentArgs();
      result.previousViewName = this.previousViewName;
      result.story = this.story;
      return result;
    }

    @NonNull
    public Builder setPreviousViewName(@NonNull String previousViewName) {
      // The check runs before the assignment, so a rejected null keeps the previous name; returns
      // this for chaining.
      if (previousViewName == null) {
        throw new IllegalArgumentException("Argument \"previousViewName\" is marked as non-null but was passed a null value.");
      }
      this.previousViewName = previousViewName;
      return this;
    }

    @NonNull
    public Builder setStory(@NonNull Story story) {
      if (story == null) {
        throw new IllegalArgumentException("Argument \"story\" is marked as non-null but was passed a null value.");
      }
      this.story = story;
      return this;
    }

    @NonNull
    public String getPreviousViewName() {
      return this.previousViewName;
    }

    @NonNull
    public Story getStory() {
      return this.story;
    }
  }
}
