/*
 * Connects the ten identified views of the shipping coupons layout to the fields of
 * LayoutMemberShippingCouponsBinding. mapBindings fills an eleven-slot array from the root, with
 * slot 0 for the root FrameLayout. The private constructor then casts the slots into the
 * superclass fields. A dirty flag under this object's lock is the only state, and it only says
 * whether a bind is pending.
 */
package com.veltavia.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.mine.R;

public class LayoutMemberShippingCouponsBindingImpl extends LayoutMemberShippingCouponsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each ID's number is its index in the bindings array; ten IDs plus the root slot give the
        // size 11 used below.
        sViewsWithIds.put(R.id.careDay, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subTitle, 3);
        sViewsWithIds.put(R.id.shippingParent, 4);
        sViewsWithIds.put(R.id.orderOverTitle, 5);
        sViewsWithIds.put(R.id.orderOver, 6);
        sViewsWithIds.put(R.id.sendNumber, 7);
        sViewsWithIds.put(R.id.containerType, 8);
        sViewsWithIds.put(R.id.levelLockParent, 9);
        sViewsWithIds.put(R.id.levelLock, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutMemberShippingCouponsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutMemberShippingCouponsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts go in superclass parameter order: containerType (slot 8) is second and
        // levelLock (slot 10) is third, so slot numbers and casts must change together.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a bind, so the first frame runs executeBindings once.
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
            // Any nonzero value, from the all-ones start or from invalidateAll, means a bind is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are unused and the result is true for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression is evaluated; clearing the flag under the lock is all a bind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
