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
import com.lorretec.video.data.StoryLine;

/**
 * Collection of widgets required to display storyline
 * Mark all the view binding for rebind callbacks
 */
public class StorylineItemBindingImpl extends StorylineItemBinding {

    /**
     * Forward references for sub views of the binding variables
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the bindings[1] cast to TextView; slot 0 is the root, so the array
        // size is 2.
        sViewsWithIds.put(R.id.storyline_name, 1);
    }

    /**
     * The parent of the widgets of storyline is Linear Layout
     */
    // views
    @NonNull
    private final LinearLayout mboundView0;

    // Flag for view binding
    private long mDirtyFlags = -1L;

    /**
     * Collection of widgets required to display storyline
     * Linear Layout with sub view bindings without tag
     */
    public StorylineItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 2 covers the root in slot 0 and the name text view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    //Invoking Super Class StorylineItemBinding
    private StorylineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because neither bound variable is observed, which fits onFieldChange
        // always returning false.
        super(bindingComponent, root, 0, (TextView) bindings[1]);

        // initialize components for video storyline
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is cleared after mapBindings has read it; setRootTag then stores this
        // binding on the root.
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
            // Bit 0x4 is the full rebind flag; executeBindings tests mask 0x5, so this bit alone
            // reapplies the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Check for pending widget binding, default false
     * @return boolean
     */
    @Override
    public boolean hasPendingBindings() {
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
     * All the setters of the widget binding variables is here
     * Set the attribute of the widget on data bindings.
     * @param variableId Integer id
     * @param variable Object
     * @return Boolean with true when a setter was called and false for an unknown variable id
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the click listener and id 1 the storyline; other ids return false so a caller
        // can tell the variable is not in this layout.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.storyline == variableId) {
            setStoryline((StoryLine) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 means the listener changed; it is ORed in so a pending full rebind bit is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        // Without this request the new listener would reach the view only on the next unrelated
        // rebind.
        super.requestRebind();
    }
    @Override
    public void setStoryline(@Nullable StoryLine Storyline) {
        // Sets no dirty bit and requests no rebind, so the view does not change when only the
        // storyline is set.
        this.mStoryline = Storyline;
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
        clickListenerMClickListener = mClickListener;
        // Mask 0x5 is the listener bit 0x1 plus the full rebind bit 0x4; flags 0x1 or 0x4 pass,
        // and 0 skips the call.
        if ((dirtyFlags & 0x5L) != 0) {
            // The listener goes on the root layout, so the whole row is clickable; null clears it.
            this.mboundView0.setOnClickListener(clickListenerMClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
