/*
 * Concrete binding for video_fragment_pad that collects the ten named views plus the root
 * FrameLayout in one pass over the tree and passes them up to VideoFragmentPadBinding.
 * Construction maps the views, clears the root's lookup tag, stores this binding on the root, and
 * calls invalidateAll. No variables or observable fields exist, so the only state is a dirty-flag
 * long guarded by this object's monitor. invalidateAll sets it, hasPendingBindings tests it, and
 * executeBindings resets it.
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

public class VideoFragmentPadBindingImpl extends VideoFragmentPadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a slot in the bindings array. Slot 0 is the root, so ten entries
        // plus the root make the 11 slots requested below.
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
        // Unlike the other ids, this one comes from com.lorretec.video.R rather than the imported
        // R class.
        sViewsWithIds.put(com.lorretec.video.R.id.loding, 10);
    }
    /**
     * Root FrameLayout of the layout, taken from slot 0.
     */
    @NonNull
    private final FrameLayout mboundView0;

    public VideoFragmentPadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses root once and puts each matching view at its slot from
        // sViewsWithIds in an 11-element array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VideoFragmentPadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields. If a view's type in the layout no longer matches, its cast throws
        // ClassCastException.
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
        // Removes the tag mapBindings used on the root. setRootTag then records this binding there
        // so DataBindingUtil.getBinding returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 replaces the all-ones initial value. Any nonzero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block so scheduling never happens under the
        // monitor.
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
        // Returns true for any variableId and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because zero local fields were registered, so every field change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step. A later invalidateAll then sets a
            // new nonzero flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
