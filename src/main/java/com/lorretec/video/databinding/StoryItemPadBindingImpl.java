package com.lorretec.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorretec.video.BR;
import com.lorretec.video.R;

/**
 * Collection of widgets required to display a story card
 * Mark all the view binding for rebind callbacks
 */
public class StoryItemPadBindingImpl extends StoryItemPadBinding {

    /**
     * Forward references for sub views of the binding variables
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array that mapBindings fills; slot 0 is the root,
     * found by its tag layout/story_item_pad_0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Static, so the id table is built once per class and shared by every tablet item binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.storyName, 1);
        sViewsWithIds.put(R.id.storyTotalTime, 2);
    }

    /**
     * The root receives the click listener, so the whole item is clickable
     */
    // views
    @NonNull
    private final LinearLayout mboundView0;

    // Flag for view binding
    private long mDirtyFlags = -1L;

    /**
     * Called once per inflated or bound story_item_pad view.
     */
    public StoryItemPadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 covers the root in slot 0 and the views with ids in slots 1 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    //Invoking Super Class StoryItemPadBinding
    private StoryItemPadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because the bound variable is not observed, which fits onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );

        // Slot 0 is the layout root; its tag is cleared after mapBindings has read it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // set root
        setRootTag(root);
        // invalidate
        invalidateAll();
    }

    /**
     * Always request to rebind the widget bindings
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full rebind flag; executeBindings tests mask 0x3, so this bit alone
            // reapplies the listener.
            mDirtyFlags = 0x2L;
        }
        // Outside the lock; requestRebind schedules executeBindings, so several changes before
        // that pass are applied in one pass.
        requestRebind();
    }

    /**
     * Check for pending widget binding, default false
     * @return boolean
     */
    @Override
    public boolean hasPendingBindings() {
        // Same lock as the writers, so flags set on another thread are seen here.
        synchronized(this) {
            // Any set bit means changes are still waiting; the initial value -1 also counts as
            // pending.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set the attribute of the widget on data bindings.
     * @param variableId Integer id
     * @param variable Object
     * @return Boolean with true when a setter was called and false for an unknown variable id
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the click listener, the layout's only variable.
        if (BR.clickListener == variableId) {
            // A value that is not an OnClickListener throws ClassCastException; null passes and
            // later clears the listener.
            setClickListener((View.OnClickListener) variable);
        } else {
            // False tells the caller this id does not belong to the story_item_pad layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // Written before the dirty bit is set under the lock, so a pass that sees the bit also
        // sees this listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 means the listener changed; it is ORed in so a pending full rebind bit is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding for BR.clickListener.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    /**
     * Handler of the bindings
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener clickListenerMClickListener = null;
        synchronized(this) {
            // Flags are read and cleared under one lock so a setter running in between schedules
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a listener set after this point raises the bit
        // again and is applied in the next pass.
        clickListenerMClickListener = mClickListener;
        // Mask 0x3 is the listener bit 0x1 plus the full rebind bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener goes on the root, so the whole item is clickable; null clears it.
            this.mboundView0.setOnClickListener(clickListenerMClickListener);
        }
    }

    /**
     * Zero observed fields, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
