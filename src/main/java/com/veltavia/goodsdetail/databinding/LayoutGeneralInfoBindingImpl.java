/*
 * Implements the layout_general_info binding, which carries no bound expressions. The constructor
 * collects ten views by id into an array, hands nine of them to the abstract class and keeps the
 * root LinearLayout, clearing its tag, then requests a full rebind. setViewModel only stores the
 * reference and executeBindings only resets the dirty flags, so the views' contents are set by
 * whatever code reads the exposed fields.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

public class LayoutGeneralInfoBindingImpl extends LayoutGeneralInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 9. The root is slot 0 and needs no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.newUserTag, 1);
        sViewsWithIds.put(R.id.salePrice, 2);
        sViewsWithIds.put(R.id.orgPrice, 3);
        sViewsWithIds.put(R.id.discount, 4);
        sViewsWithIds.put(R.id.reviewsRatingStarParent, 5);
        sViewsWithIds.put(R.id.reviewsRatingStar, 6);
        sViewsWithIds.put(R.id.commentStarNumber, 7);
        sViewsWithIds.put(R.id.isIncludeVat, 8);
        sViewsWithIds.put(R.id.paymentZipParent, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutGeneralInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 for the root and 1 to 9 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutGeneralInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter list: for example bindings[7],
        // commentStarNumber, comes first and bindings[2], salePrice, comes last.
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[1]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
            , (com.google.android.flexbox.FlexboxLayout) bindings[9]
            , (com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit, discarding the all-ones value set when the field
                // was initialised.
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM ViewModel) {
        // No dirty bit, rebind request or property notification follows, so a new view model
        // changes nothing on screen by itself.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all a pass does, and it ends the pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
