/*
 * Finds the root LinearLayout and the five named views of the spec layout and hands them to the
 * parent, binding no values. The static map gives each id a slot in the array that mapBindings
 * fills. The private constructor reads those slots in the parent's parameter order rather than in
 * slot order, so the map and the constructor must stay in step. The dirty flag is only set by
 * invalidateAll and cleared by executeBindings.
 */
package com.veltavia.coreres.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.spec.review.SkuScrollView;

public class LayoutSpecBindingImpl extends LayoutSpecBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skuSelectScrollView, 1);
        sViewsWithIds.put(R.id.qtyParent, 2);
        sViewsWithIds.put(R.id.sub, 3);
        sViewsWithIds.put(R.id.quantity, 4);
        // Slots 1 to 5 follow this order; each must match the index that the private constructor
        // reads for that field.
        sViewsWithIds.put(R.id.add, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutSpecBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root at slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutSpecBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: add maps to slot 5 above, so bindings[5] is the first argument, because add
        // comes first in the parent constructor; qtyParent is slot 2 and comes second.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[2]
            , (FontTextView) bindings[4]
            , (SkuScrollView) bindings[1]
            , (ImageView) bindings[3]
            );
        // The root is a LinearLayout here, unlike the frame roots of the other layouts, so the
        // cast must change if the layout's root type does.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, standing for a full invalidation.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no values are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
