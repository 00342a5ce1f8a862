/*
 * Finds the root FrameLayout and the fourteen named views of the second spec dialog layout and
 * hands them to the parent, binding no values. The static map assigns each id a slot from 1 to 14
 * in the array that mapBindings fills. The private constructor reads those slots in the parent's
 * alphabetical parameter order, which differs from slot order, so the map and the constructor must
 * change together. The dirty flag is only set by invalidateAll and cleared by executeBindings, so
 * a rebind pass changes nothing on screen.
 */
package com.veltavia.coreres.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.nested.NestedScrollView;
import com.veltavia.coreres.widgets.spec.review.SkuScrollView;

public class LayoutSpecDialog2BindingImpl extends LayoutSpecDialog2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id scroll_view ends up in the scrollView field through slot 1; the other ids keep
        // their names.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.productName, 3);
        sViewsWithIds.put(R.id.salePrice, 4);
        sViewsWithIds.put(R.id.orgPrice, 5);
        sViewsWithIds.put(R.id.discount, 6);
        sViewsWithIds.put(R.id.viewmore, 7);
        sViewsWithIds.put(R.id.skuSelectScrollView, 8);
        sViewsWithIds.put(R.id.qtyParent, 9);
        sViewsWithIds.put(R.id.sub, 10);
        sViewsWithIds.put(R.id.quantity, 11);
        sViewsWithIds.put(R.id.add, 12);
        sViewsWithIds.put(R.id.bottomBtnContainer, 13);
        // close takes the last slot, 14, so the array must hold 15 entries.
        sViewsWithIds.put(R.id.close, 14);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutSpecDialog2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root at slot 0 plus fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutSpecDialog2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: add is slot 12 and comes first, bottomBtnContainer is slot 13 and comes second,
        // and close is slot 14 and comes third, matching the parent's alphabetical parameters.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (FrameLayout) bindings[13]
            , (ImageView) bindings[14]
            , (FontTextView) bindings[6]
            , (FontTextView) bindings[5]
            , (FontTextView) bindings[3]
            , (RelativeLayout) bindings[9]
            , (FontTextView) bindings[11]
            , (FontTextView) bindings[4]
            , (NestedScrollView) bindings[1]
            , (SkuScrollView) bindings[8]
            , (ImageView) bindings[10]
            , (ViewPager2) bindings[2]
            , (FontTextView) bindings[7]
            );
        // Slot 0 is the root, cast to FrameLayout; the cast must change if the layout's root type
        // changes.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag, standing for a full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, reports a pending pass.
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
            // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
