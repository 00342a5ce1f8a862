/*
 * Connects the seven identified views of the VIP service layout to the fields of
 * LayoutMemberVipServiceBinding. The public constructor has mapBindings collect eight slots from
 * the root, and the private one casts them into the superclass fields. A dirty flag under this
 * object's lock tracks whether a bind is still pending, and no variables or expressions are
 * involved.
 */
package com.veltavia.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.mine.R;

public class LayoutMemberVipServiceBindingImpl extends LayoutMemberVipServiceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each ID maps to its index in the bindings array; slot 0 is the root, so seven IDs give
        // the size of 8.
        sViewsWithIds.put(R.id.careDay, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subTitle, 3);
        sViewsWithIds.put(R.id.wallet, 4);
        sViewsWithIds.put(R.id.sendNumber, 5);
        sViewsWithIds.put(R.id.levelLockParent, 6);
        sViewsWithIds.put(R.id.levelLock, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutMemberVipServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutMemberVipServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow superclass order, not slot order: wallet comes from slot 4 but is passed
        // last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a bind as pending so the first executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so both arguments are ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field change can start a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Binding does nothing but clear the flag that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
