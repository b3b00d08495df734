/*
 * Binds the tablet login layout, which has four named views inside a FrameLayout root and no
 * binding variables. The constructor maps the views into an array of five slots, hands four of
 * them to the superclass and marks the binding dirty. Because nothing is bound, executeBindings
 * only clears the flags, and that makes hasPendingBindings false.
 */
package com.lorretec.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hugsnhearts.girl.games.dressup.videos.R;

/**
 * Concrete tablet login binding; there are no variables, so executeBindings only clears the dirty
 * flags.
 */
public class LoginFragmentPadBindingImpl extends LoginFragmentPadBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the bindings[] casts in the constructor; slot 0 is the
        // root, so mapBindings gets 5.
        sViewsWithIds.put(R.id.backgroundView, 1);
        sViewsWithIds.put(com.lorretec.video.R.id.login_welcome, 2);
        sViewsWithIds.put(R.id.input, 3);
        sViewsWithIds.put(R.id.login, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts with every bit set, so the binding reports pending work before invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public LoginFragmentPadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginFragmentPadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go in the order of the superclass's parameters, not in slot order: slots 1, 3,
        // 4, then 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextInputEditText) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag now that the root view is stored in a field.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since there are no variables to track separately.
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
        synchronized(this) {
            // The flags are read and cleared under the lock; there is no view to update, so the
            // copied value goes unused.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed local fields, no field change is ever reported.
        return false;
    }
}
