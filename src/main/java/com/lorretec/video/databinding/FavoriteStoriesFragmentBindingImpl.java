/*
 * Concrete binding for the favorite stories layout. It locates the views by id, hands them to the
 * abstract parent, and keeps a dirty-flag word that drives the library's rebind cycle. A static
 * table maps each view id to a slot in the array that mapBindings fills, with slot 0 as the root.
 * The private constructor then casts each slot to its view type. No variables are bound and no
 * fields are observed, so a rebind only clears the flags.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hugsnhearts.girl.games.dressup.videos.R;

public class FavoriteStoriesFragmentBindingImpl extends FavoriteStoriesFragmentBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. The slot number is the array index used in the private
     * constructor; for example, the toolbar id goes to slot 6 and becomes the toolbar field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
        sViewsWithIds.put(R.id.myFavoriteBgView, 3);
        sViewsWithIds.put(com.lorretec.video.R.id.collapsing_toolbar_title_layout, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout_title, 5);
        sViewsWithIds.put(com.facebook.ads.R.id.toolbar, 6);
        sViewsWithIds.put(R.id.customToolbarTitle, 7);
        sViewsWithIds.put(R.id.loopScrollBgView, 8);
        sViewsWithIds.put(R.id.my_favorite_list, 9);
    }

    /**
     * Bit 0 set means a rebind is pending. The all-ones start value is replaced by invalidateAll
     * at the end of construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public FavoriteStoriesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 10 slots: one for the root plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FavoriteStoriesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed up. Arguments follow the parent's parameter order, not
        // slot order, so slot 5 becomes collapsingToolbarLayoutTitle and slot 4 becomes
        // collapsingToolbarTitleLayout.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (CollapsingToolbarLayout) bindings[2]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[8]
            , (CoordinatorLayout) bindings[0]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[9]
            , (Toolbar) bindings[6]
            );
        // Clears the root's plain tag; setRootTag then stores this binding on the root so the
        // library can look it up from the view.
        this.main.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first binding pass is requested.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only inside this lock, in every method that touches it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, so this stays true from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this reset, hasPendingBindings returns false until invalidateAll sets bit 0
            // again.
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so no field change marks the binding dirty.
        return false;
    }
}
