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
import android.widget.TextView;

import com.lorretec.video.R;

/**
 * Collection of widgets required to display a story card (tablet layout story_item_pad)
 * The Binding Class is in {@link StoryItemPadBindingImpl}
 */
public abstract class StoryItemPadBinding extends ViewDataBinding {

    //Text view with the story name
    @NonNull
    public final TextView storyName;

    //Text view with the total time of the story
    @NonNull
    public final TextView storyTotalTime;

    /**
     * Set through setClickListener, which marks dirty bit 0x1 so the next executeBindings pushes
     * this listener onto the root view.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * The widget references are final and filled once here; _localFieldCount is the number of
     * observable fields the binding tracks.
     */
    protected StoryItemPadBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView storyName, TextView storyTotalTime) {
        // The parent keeps the root and component; _localFieldCount sizes its table of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Public so callers set the text directly; the generated binding only sets the click
        // listener, never this text.
        this.storyName = storyName;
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

    /**
     * Inflate for the root view binding
     * @param inflater LayoutInflater
     * @return story card Inflater Binding
     */
    @NonNull
    public static StoryItemPadBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent, which is null unless the app installed one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflate for the root view binding
     * @param inflater LayoutInflater
     * @param component DataBinding Component
     * @return story card Inflater Binding
     */
    @NonNull
    public static StoryItemPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false means the root's layout params are not resolved
        // against any container.
        return (StoryItemPadBinding) DataBindingUtil.inflate(inflater, R.layout.story_item_pad, null, false, component);
    }

    /**
     * Inflate for the specific view binding
     * @param inflater LayoutInflater
     * @param root View
     * @param attachToRoot boolean
     * @return story card Inflater Binding
     */
    @NonNull
    public static StoryItemPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Use this form from a list adapter with attachToRoot false, so the parent's layout params
        // apply without adding the view twice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The other inflate overloads end here; a null component means no custom binding adapters are
     * used.
     */
    @NonNull
    public static StoryItemPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only while story_item_pad is the layout whose generated binding extends this
        // class.
        return (StoryItemPadBinding) DataBindingUtil.inflate(inflater, R.layout.story_item_pad, root, attachToRoot, component);
    }

    /**
     * Binds an already inflated view; the view must come from story_item_pad or the cast below fails.
     */
    public static StoryItemPadBinding bind(@NonNull View view) {
        // Same default component as the inflate overloads, so binding an existing view behaves
        // like inflating it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static StoryItemPadBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id picks which generated binding is built; a view from another layout yields
        // a class this cast rejects.
        return (StoryItemPadBinding)bind(component, view, R.layout.story_item_pad);
    }
}
