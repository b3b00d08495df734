/*
 * Gives typed access to the views of the favorite_stories_fragment layout, plus static entry
 * points that create a binding for it or attach one to existing views. Each inflate overload ends
 * in DataBindingUtil.inflate with that layout id, and each bind overload ends in
 * ViewDataBinding.bind. The data binding library, not this class, picks the concrete subclass from
 * the layout id. The ten view references are set once by the constructor and never change, so
 * callers read them directly after inflation.
 */
package com.lorretec.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorretec.video.R;

public abstract class FavoriteStoriesFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final TextView collapsingToolbarLayoutTitle;

    @NonNull
    public final LinearLayout collapsingToolbarTitleLayout;

    @NonNull
    public final TextView customToolbarTitle;

    @NonNull
    public final RecyclerView loopScrollBgView;

    @NonNull
    public final CoordinatorLayout main;

    @NonNull
    public final ImageView myFavoriteBgView;

    @NonNull
    public final RecyclerView myFavoriteList;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores views that a subclass has already found in the inflated hierarchy. localFieldCount
     * goes to ViewDataBinding as the number of observable fields the binding watches.
     */
    protected FavoriteStoriesFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout,
            TextView collapsingToolbarLayoutTitle, LinearLayout collapsingToolbarTitleLayout,
            TextView customToolbarTitle, RecyclerView loopScrollBgView, CoordinatorLayout main,
            ImageView myFavoriteBgView, RecyclerView myFavoriteList, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.collapsingToolbarLayoutTitle = collapsingToolbarLayoutTitle;
        this.collapsingToolbarTitleLayout = collapsingToolbarTitleLayout;
        this.customToolbarTitle = customToolbarTitle;
        this.loopScrollBgView = loopScrollBgView;
        this.main = main;
        this.myFavoriteBgView = myFavoriteBgView;
        this.myFavoriteList = myFavoriteList;
        this.toolbar = toolbar;
    }

    /**
     * Shorthand for the four-argument form, using the app-wide default DataBindingComponent, which
     * may be null when none was set.
     */
    @NonNull
    public static FavoriteStoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates under root. When attachToRoot is true, the new hierarchy is added to root;
     * otherwise root only supplies layout parameters for the top view.
     */
    @NonNull
    public static FavoriteStoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate is generic; the type argument only states the expected class,
        // and the layout id alone picks the concrete class.
        return DataBindingUtil.<FavoriteStoriesFragmentBinding>inflate(inflater, R.layout.favorite_stories_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as the two-argument overload below, but with the default component.
     */
    @NonNull
    public static FavoriteStoriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and no attachment, so the top view gets no layout parameters from a
     * parent; the caller must add the returned root to a container itself.
     */
    @NonNull
    public static FavoriteStoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FavoriteStoriesFragmentBinding>inflate(inflater, R.layout.favorite_stories_fragment, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated view, using the default component.
     */
    public static FavoriteStoriesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view should be the top of a hierarchy inflated from favorite_stories_fragment. The
     * layout id tells the library which binding class to build, and the generic result is cast to
     * this type.
     */
    public static FavoriteStoriesFragmentBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (FavoriteStoriesFragmentBinding)bind(bindingComponent, view, R.layout.favorite_stories_fragment);
    }
}
