/*
 * Holds the single StoryLine argument that the story-list screen receives, and converts it to and
 * from a Bundle. fromBundle reads the value the main screen's action writes under "storyLine" and
 * rejects a missing key or a null value. toBundle writes the value back under the same key, so the
 * two round-trip. The Builder creates an instance without a Bundle, or copies an existing one so
 * its StoryLine can be replaced.
 */
package com.lorretec.video.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lorretec.video.data.StoryLine;

public class StoriesListFragmentArgs {
  @NonNull
  private StoryLine storyLine;

  /**
   * Private, so instances come only from fromBundle or Builder.build.
   */
  private StoriesListFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StoriesListFragmentArgs fromBundle(Bundle bundle) {
    StoriesListFragmentArgs __result = new StoriesListFragmentArgs();
    // Setting the class loader lets getParcelable rebuild the app's StoryLine class; a null bundle
    // fails here with NullPointerException.
    bundle.setClassLoader(StoriesListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("storyLine")) {
      __result.storyLine = (StoryLine) bundle.getParcelable("storyLine");
    } else {
      // A missing key and a key mapped to null raise different messages, so the exception shows
      // which case occurred.
      throw new IllegalArgumentException("Required argument \"storyLine\" is missing and does not have an android:defaultValue");
    }
    if (__result.storyLine == null) {
      throw new IllegalArgumentException("Argument \"storyLine\" is marked as non-null but was passed a null value.");
    }
    return __result;
  }

  @NonNull
  public StoryLine getStoryLine() {
    return this.storyLine;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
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
    StoriesListFragmentArgs that = (StoriesListFragmentArgs) object;
    if (storyLine != null ? !storyLine.equals(that.storyLine) : that.storyLine != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (storyLine != null ? storyLine.hashCode() : 0);
    return result;
  }

  public static class Builder {
    @NonNull
    private StoryLine storyLine;

    /**
     * Copies the field without a null check; a null original throws NullPointerException when its
     * field is read.
     */
    public Builder(StoriesListFragmentArgs original) {
      this.storyLine = original.storyLine;
    }

    public Builder(@NonNull StoryLine storyLine) {
      this.storyLine = storyLine;
      if (storyLine == null) {
        throw new IllegalArgumentException("Argument \"storyLine\" is marked as non-null but was passed a null value.");
      }
    }

    @NonNull
    public StoriesListFragmentArgs build() {
      // Each call returns a new object, so the builder can be changed and built again without
      // affecting earlier results.
      StoriesListFragmentArgs result = new StoriesListFragmentArgs();
      result.storyLine = this.storyLine;
      return result;
    }

    @NonNull
    public Builder setStoryLine(@NonNull StoryLine storyLine) {
      if (storyLine == null) {
        throw new IllegalArgumentException("Argument \"storyLine\" is marked as non-null but was passed a null value.");
      }
      this.storyLine = storyLine;
      return this;
    }

    @NonNull
    public StoryLine getStoryLine() {
      return this.storyLine;
    }
  }
}
