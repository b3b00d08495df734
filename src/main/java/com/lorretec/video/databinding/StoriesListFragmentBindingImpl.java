/*
 * Binds the stories_list_fragment layout to the view references declared by
 * StoriesListFragmentBinding. The constructor has mapBindings collect the root and ten views with
 * ids into an 11-slot array, and passes those views to the parent constructor by slot. It then
 * marks the binding dirty. executeBindings changes no view and only clears the dirty flags.
 */
package com.lorretec.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretec.video.R;

public class StoriesListFragmentBindingImpl extends StoriesListFragmentBinding  {
    /**
     * There are no included layouts, so mapBindings fills only the root and the views listed in
     * sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, and
        // the count of 11 passed to mapBindings is the ten ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loopScrollBgView, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout_title, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.customToolbarTitle, 7);
        sViewsWithIds.put(R.id.storyLineName, 8);
        sViewsWithIds.put(R.id.storyLineDescription, 9);
        sViewsWithIds.put(R.id.storiesList, 10);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    /**
     * All bits start set, so hasPendingBindings reports true from the start; invalidateAll in the
     * constructor narrows this to 0x1 until the first executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public StoriesListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private StoriesListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The arguments follow the parent's parameter order, not
        // slot order: for example, slot 7 (customToolbarTitle) is the fourth view argument and
        // slot 4 (imageView) is the fifth.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (CollapsingToolbarLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (Toolbar) bindings[6]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, then setRootTag records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock, but no view depends on them, so nothing is
        // applied afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }
}
