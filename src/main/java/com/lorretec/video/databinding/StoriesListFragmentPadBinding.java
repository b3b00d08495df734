/*
 * Declares the typed view references for the stories_list_fragment_pad layout and the static
 * factories that produce them. Each inflate overload fills in what the caller left out, either a
 * null parent with attachToRoot false or the default DataBindingComponent. Every inflate overload
 * ends in DataBindingUtil.inflate with R.layout.stories_list_fragment_pad, while the bind
 * overloads wrap a view that already exists. A subclass supplies the views through the protected
 * constructor, which assigns each of the ten fields once.
 */
package com.lorretec.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretec.video.R;

/**
 * Binding for R.layout.stories_list_fragment_pad, with the same views and field names as
 * StoriesListFragmentBinding but a separate type, so code holding one cannot take the other.
 */
public abstract class StoriesListFragmentPadBinding extends ViewDataBinding {
    /**
     * Each field is non-null and final and is exposed directly rather than through a getter, so
     * callers reach the views as binding.toolbar and so on.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final TextView collapsingToolbarLayoutTitle;

    @NonNull
    public final TextView customToolbarTitle;

    @NonNull
    public final ImageView imageView;

    /**
     * loopScrollBgView and storiesList share the RecyclerView type, so swapping them in a
     * constructor call would still compile.
     */
    @NonNull
    public final RecyclerView loopScrollBgView;

    @NonNull
    public final RecyclerView storiesList;

    @NonNull
    public final TextView storyLineDescription;

    @NonNull
    public final TextView storyLineName;

    @NonNull
    public final Toolbar toolbar;

    /**
     * localFieldCount is passed straight to ViewDataBinding; the view arguments must come in the
     * order of the parameter list, since several share a type.
     */
    protected StoriesListFragmentPadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout,
            TextView collapsingToolbarLayoutTitle, TextView customToolbarTitle, ImageView imageView,
            RecyclerView loopScrollBgView, RecyclerView storiesList, TextView storyLineDescription,
            TextView storyLineName, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        // The assignments follow parameter order, and each field takes the parameter of the same
        // name, so a reordered argument list would silently swap views of the same type.
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.collapsingToolbarLayoutTitle = collapsingToolbarLayoutTitle;
        this.customToolbarTitle = customToolbarTitle;
        this.imageView = imageView;
        this.loopScrollBgView = loopScrollBgView;
        this.storiesList = storiesList;
        this.storyLineDescription = storyLineDescription;
        this.storyLineName = storyLineName;
        this.toolbar = toolbar;
    }

    /**
     * Forwards with the default component; per LayoutInflater, root serves only as the parent for
     * layout parameters unless attachToRoot is true.
     */
    @NonNull
    public static StoriesListFragmentPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StoriesListFragmentPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate is generic; the type argument only states the expected class,
        // and the layout id alone picks the concrete class.
        return DataBindingUtil.<StoriesListFragmentPadBinding>inflate(inflater, R.layout.stories_list_fragment_pad, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StoriesListFragmentPadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is attached to nothing; the caller adds
        // binding.getRoot() to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StoriesListFragmentPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<StoriesListFragmentPadBinding>inflate(inflater, R.layout.stories_list_fragment_pad, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from stories_list_fragment_pad; the view must come from that layout.
     */
    public static StoriesListFragmentPadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static StoriesListFragmentPadBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast is needed because the inherited static bind returns a plain ViewDataBinding.
        return (StoriesListFragmentPadBinding)bind(bindingComponent, view, R.layout.stories_list_fragment_pad);
    }
}
