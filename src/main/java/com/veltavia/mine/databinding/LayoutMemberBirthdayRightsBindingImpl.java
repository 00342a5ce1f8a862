/*
 * Connects the views of one member layout to the fields of its abstract binding; the layout has no
 * variables or expressions to evaluate. The public constructor has mapBindings fill an eight-slot
 * array from the root view, and the private one casts those slots into the superclass fields. A
 * single dirty flag, read and written under this object's lock, only records whether a bind is
 * still pending.
 */
package com.veltavia.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.mine.R;

public class LayoutMemberBirthdayRightsBindingImpl extends LayoutMemberBirthdayRightsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps each view ID to its slot in the bindings array; slot 0 is kept for the root, so
        // seven IDs give the array size of 8.
        sViewsWithIds.put(R.id.careDay, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subTitle, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.birthdayMore, 5);
        sViewsWithIds.put(R.id.levelLockParent, 6);
        sViewsWithIds.put(R.id.levelLock, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutMemberBirthdayRightsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutMemberBirthdayRightsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 5 is passed first
        // and slot 7 third.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag ties this binding to that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag nonzero, so hasPendingBindings reports true until the first
        // executeBindings.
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
        // Holds no variables, so it ignores both arguments and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so binding only clears the flag that invalidateAll set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
