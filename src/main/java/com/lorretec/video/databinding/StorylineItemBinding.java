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
import com.lorretec.video.data.StoryLine;

/**
 * Collection of widgets required to display storyline
 * The Binding Class is in {@link StorylineItemBindingImpl}
 */
public abstract class StorylineItemBinding extends ViewDataBinding {

    //Text view with the storyline name
    @NonNull
    public final TextView storylineName;

    //Binding variable
    @Bindable
    protected View.OnClickListener mClickListener;
    /**
     * Only stored by setStoryline; no widget reads it, so storylineName is not filled by this
     * binding.
     */
    @Bindable
    protected StoryLine mStoryline;

    /**
     * storylineName is final and filled once from the bindings array built by the subclass.
     */
    protected StorylineItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView storylineName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.storylineName = storylineName;
    }


    //Getter for the Click Listener
    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns the last value passed to setClickListener, which may not yet be on the view
        // while a rebind is pending.
        return mClickListener;
    }
    //Click Listener
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public StoryLine getStoryline() {
        // Holds whatever setStoryline stored, which may be null.
        return mStoryline;
    }
    //Binding Variables
    public abstract void setStoryline(@Nullable StoryLine storyline);

    /**
     * Collection of widgets required to display Storyline
     * Inflate for the root view binding
     * @param inflater LayoutInflater
     * @return Storyline Inflater Binding
     */
    @NonNull
    public static StorylineItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent, which is null unless the app installed one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     *
     * The Binding Class is in {@link StorylineItemBindingImpl}
     * Collection of widgets required to display storyline
     * Inflate for the root view binding
     * @param inflater LayoutInflater
     * @param component DataBinding Component
     * @return Storyline Inflater Binding
     */
    @NonNull
    public static StorylineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false means the root's layout params are not resolved
        // against any container.
        return (StorylineItemBinding) DataBindingUtil.inflate(inflater, R.layout.storyline_item, null, false, component);
    }

    /**
     * Collection of widgets required to display storyline
     * Inflate for the specific view binding
     * @param inflater LayoutInflater
     * @param root View
     * @param attachToRoot boolean
     * @return Storyline Inflater Binding
     */
    @NonNull
    public static StorylineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Use this form from a list adapter with attachToRoot false, so the parent's layout params
        // apply without adding the view twice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     *
     * The Binding Class is in {@link StorylineItemBindingImpl}
     * Collection of widgets required to display storyline
     * Inflate for the specific view binding
     * @param inflater LayoutInflater
     * @return Storyline Inflater Binding
     */
    @NonNull
    public static StorylineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only while storyline_item is the layout whose generated binding extends
        // this class.
        return (StorylineItemBinding) DataBindingUtil.inflate(inflater, R.layout.storyline_item, root, attachToRoot, component);
    }

    public static StorylineItemBinding bind(@NonNull View view) {
        // Binds an already inflated view; the view must come from storyline_item or the cast below
        // fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static StorylineItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id picks the binding class, so a view from another layout gives a wrong or
        // failed cast.
        return (StorylineItemBinding)bind(component, view, R.layout.storyline_item);
    }
}
