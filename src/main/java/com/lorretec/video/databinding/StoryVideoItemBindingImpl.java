package com.lorretec.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretec.video.BR;
import com.lorretec.video.R;
import com.lorretec.video.data.Story;

/**
 * Collection of widgets required to display story
 * Mark all the view binding for rebind callbacks
 */
public class StoryVideoItemBindingImpl extends StoryVideoItemBinding  {

    /**
     * Forward references for sub views of the binding variables
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array that mapBindings fills; slots 0 and 1 are
     * taken by tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 must match the bindings[2] cast to ImageView in the constructor.
        sViewsWithIds.put(R.id.storyCardSeleted, 2);
        // Slot 3 must match the bindings[3] cast to TextView; the array size 4 passed to
        // mapBindings has to cover this index.
        sViewsWithIds.put(R.id.storyTotalTime, 3);
    }

    /**
     * The parent of the widgets of story is Constraint Layout
     */
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // Flag for view binding
    private long mDirtyFlags = -1L;

    /**
     * Collection of widgets required to display story
     * Constraint Layout with sub view bindings without tag
     */
    public StoryVideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers slots 0 to 3; a smaller number would leave the later casts out
        // of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }
    //Invoking Super Class StoryVideoItemBinding
    private StoryVideoItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // Zero local fields because neither bound variable is observed for field changes, which
        // fits onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );

        // initialize components for video story item
        this.frameLayout.setTag(null);
        // Slot 0 is the layout root; its tag is cleared after mapBindings has read it, as with
        // frameLayout above.
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
            // is enough to reapply the listener.
            mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it now, so several setter calls collapse
        // into one pass.
        requestRebind();
    }

    /**
     * Check for pending widget binding, default false
     * @return boolean
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed the changes; the initial
            // value -1 also counts as pending.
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
        // Id 3 is the click listener and id 4 the story; other ids return false so a caller can
        // tell the variable is not in this layout.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.story == variableId) {
            setStory((Story) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // Field is written outside the lock; only the dirty bit update is synchronized.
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
    public void setStory(@Nullable Story Story) {
        // Sets no dirty bit and requests no rebind, so the view does not change when only the
        // story is set.
        this.mStory = Story;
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
        // Mask 0x5 is the listener bit 0x1 plus the full rebind bit 0x4; for example flags 0x4
        // after invalidateAll pass, and 0 skips the call.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null listener is applied as well, which clears the click handler on frameLayout.
            this.frameLayout.setOnClickListener(clickListenerMClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }
}
