/*
 * Uses the same binding steps as the other member layouts here, for a layout whose root is a
 * FrameLayout and whose seven identified views include two ShapeLinearLayouts. mapBindings fills
 * an eight-slot array, and the private constructor casts each slot into the fields of
 * LayoutMemberCareDayBinding. One dirty flag, guarded by this object's lock, marks whether a bind
 * is pending.
 */
package com.veltavia.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.mine.R;

public class LayoutMemberCareDayBindingImpl extends LayoutMemberCareDayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers are array indexes used by the constructor below; renumbering an ID here
        // means changing its cast too.
        sViewsWithIds.put(R.id.careDay, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subTitle, 3);
        sViewsWithIds.put(R.id.customerService, 4);
        sViewsWithIds.put(R.id.sendEmail, 5);
        sViewsWithIds.put(R.id.levelLockParent, 6);
        sViewsWithIds.put(R.id.levelLock, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutMemberCareDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutMemberCareDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: customerService comes from slot 4 and sendEmail
        // from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the flag set, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit with one bit; any nonzero value counts as pending.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind, because the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
