package com.lorretec.video.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretec.video.R;
import com.lorretec.video.data.Story;

/**
 * Collection of widgets required to display story
 * The Binding Class is in {@link StoryVideoItemPadBindingImpl}
 */
public abstract class StoryVideoItemPadBinding extends ViewDataBinding {

    //Frame Layout that receives the click listener

    @NonNull
    public final FrameLayout frameLayout;

    //Image view marking the selected story card
    @NonNull
    public final ImageView storyCardSeleted;

    //Text view with the total time of the story
    @NonNull
    public final TextView storyTotalTime;

    //Binding variable
    @Bindable
    protected Story mStory;

    /**
     * Set through setClickListener, which marks dirty bit 0x1 so the next executeBindings pushes
     * this listener onto frameLayout.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * The widget references are final and filled once here; _localFieldCount is the number of
     * observable fields the binding tracks.
     */
    protected StoryVideoItemPadBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, ImageView storyCardSeleted, TextView storyTotalTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.storyCardSeleted = storyCardSeleted;
        this.storyTotalTime = storyTotalTime;
    }


    //Click Listener
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    //Getter for the Click Listener
    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns the last value passed to setClickListener, which may not yet be on the view
        // while a rebind is pending.
        return mClickListener;
    }
    //Binding Variables
    public abstract void setStory(@Nullable Story story);
    @Nullable
    public Story getStory() {
        // Only stored by setStory; nothing in the layout reads it back, so changing it does not
        // refresh any widget.
        return mStory;
    }

    /**
     * Collection of widgets required to display story
     * Inflate for the root view binding
     * @param inflater LayoutInflater
     * @return Story Video Inflater Binding
     */
    @NonNull
    public static StoryVideoItemPadBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent, which is null unless the app installed one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     *
     * The Binding Class is in {@link StoryVideoItemPadBindingImpl}
     * Collection of widgets required to display story
     * Inflate for the root view binding
     * @param inflater LayoutInflater
     * @param component DataBinding Component
     * @return Story Video Inflater Binding
     */
    @NonNull
    public static StoryVideoItemPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false means the root's layout params are not resolved
        // against any container.
        return (StoryVideoItemPadBinding) DataBindingUtil.inflate(inflater, R.layout.story_video_item_pad, null, false, component);
    }

    /**
     * Collection of widgets required to display story
     * Inflate for the specific view binding
     * @param inflater LayoutInflater
     * @param root View
     * @param attachToRoot boolean
     * @return Story Video Inflater Binding
     */
    @NonNull
    public static StoryVideoItemPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Use this form from a list adapter with attachToRoot false, so the parent's layout params
        // apply without adding the view twice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     *
     * The Binding Class is in {@link StoryVideoItemPadBindingImpl}
     * Collection of widgets required to display story
     * Inflate for the specific view binding
     * @param inflater LayoutInflater
     * @return Story Video Inflater Binding
     */
    @NonNull
    public static StoryVideoItemPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only while story_video_item_pad is the layout whose generated binding
        // extends this class.
        return (StoryVideoItemPadBinding) DataBindingUtil.inflate(inflater, R.layout.story_video_item_pad, root, attachToRoot, component);
    }

    /**
     * Binds an already inflated view; the view must come from story_video_item_pad or the cast
     * below fails.
     */
    public static StoryVideoItemPadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static StoryVideoItemPadBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id picks the binding class, so passing a view from another layout gives a
        // wrong or failed cast.
        return (StoryVideoItemPadBinding)bind(component, view, R.layout.story_video_item_pad);
    }
}
