/*
 * Concrete binding for video_fragment that finds the named views in one pass over the inflated
 * tree and passes them to VideoFragmentBinding. The constructor maps the views, clears the root's
 * lookup tag, registers this binding on the root, and then calls invalidateAll. The layout
 * declares no variables or observable fields, so the only state is a dirty-flag long guarded by
 * this object's monitor. invalidateAll raises the flag, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package com.lorretec.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretec.video.view.MyJzvdView;
import com.hugsnhearts.girl.games.dressup.videos.R;

public class VideoFragmentBindingImpl extends VideoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so ten ids plus the root give the 11 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loopScrollBgView, 1);
        sViewsWithIds.put(R.id.backForward, 2);
        sViewsWithIds.put(R.id.storyName, 3);
        sViewsWithIds.put(R.id.relevantStoriesList, 4);
        sViewsWithIds.put(R.id.storyVideo, 5);
        sViewsWithIds.put(R.id.layout_share_btns, 6);
        sViewsWithIds.put(R.id.favorite, 7);
        sViewsWithIds.put(R.id.share, 8);
        sViewsWithIds.put(R.id.loadingView, 9);
        // This id is read from com.lorretec.video.R, while the other ids come from the imported R
        // class.
        sViewsWithIds.put(com.lorretec.video.R.id.loding, 10);
    }
    /**
     * The layout's root FrameLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final FrameLayout mboundView0;

    public VideoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an 11-element array, placing each view at the slot
        // its id maps to in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VideoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each cast assumes the view at that slot
        // has the stated type, so a type change in the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[9]
            , (ImageView) bindings[10]
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[4]
            , (ImageView) bindings[8]
            , (TextView) bindings[3]
            , (MyJzvdView) bindings[5]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings read from the root. setRootTag then stores this binding
        // on the root so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set, and it overwrites the all-ones starting value. Any nonzero
                // value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock so the monitor is not held while scheduling.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is reported as set, and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no cases because the constructor registered zero local fields, so every change
        // is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. An invalidateAll that runs after
            // this swap leaves a fresh nonzero flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
