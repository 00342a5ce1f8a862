/*
 * Binds one string variable, allProductNumber, into the listTotalNumber text view of a layout
 * whose root is a LinearLayout. The constructor pulls the views out of the mapped bindings array
 * and marks everything dirty. setAllProductNumber stores the value, sets bit 0x1 and asks for a
 * rebind. executeBindings later copies and clears the bits and writes the text when bit 0x1 or the
 * full-invalidate bit 0x2 is set. The dirty bits are the shared state, and every read or write of
 * them synchronizes on the binding.
 */
package com.veltavia.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavia.search.BR;
import com.veltavia.search.R;

public class LayoutListShowProductNumberBindingImpl extends LayoutListShowProductNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // listCurrentNumber is found by its id and lands at index 2 of the bindings array, which
        // the private constructor hands to the superclass as that view.
        sViewsWithIds.put(R.id.listCurrentNumber, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutListShowProductNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root LinearLayout, 1 is listTotalNumber and 2 is
        // listCurrentNumber.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutListShowProductNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers the bound views carried for mapBindings;
        // setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.listTotalNumber.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first pass write the text even if setAllProductNumber
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; it falls inside the 0x3 mask in executeBindings,
                // so the text is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so a binding counts as pending even before its
            // constructor has invalidated it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only allProductNumber is known; other ids return false so the caller can report the
        // variable as unused. A non-String value fails the cast.
        if (BR.allProductNumber == variableId) {
            setAllProductNumber((java.lang.String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAllProductNumber(@Nullable java.lang.String AllProductNumber) {
        // The value is stored before the bit is set, so a pass that sees the bit also sees the new
        // value.
        this.mAllProductNumber = AllProductNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.allProductNumber);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a setter called during the pass
            // sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String allProductNumber = mAllProductNumber;
        // For example, after only setAllProductNumber the dirty bits are 0x1, and 0x1 & 0x3 is
        // nonzero, so the text is set; after invalidateAll they are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.listTotalNumber, allProductNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): allProductNumber
        flag 1 (0x2L): null
    flag mapping end*/
}
