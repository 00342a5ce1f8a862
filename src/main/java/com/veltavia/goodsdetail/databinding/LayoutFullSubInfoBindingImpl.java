/*
 * Implements the layout_full_sub_info binding without any bound expressions. The constructor
 * gathers twelve views by id, passes them to the abstract class in its parameter order, clears the
 * root's tag and schedules a full rebind. setViewModel only stores the view model: it raises no
 * dirty bit and schedules nothing. executeBindings just clears the flags, so every view's content
 * is left to code that works through the exposed fields.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

public class LayoutFullSubInfoBindingImpl extends LayoutFullSubInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 map view ids. Slot 0 is the root LinearLayout, which has no entry and is
        // the only view whose tag the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tags, 1);
        sViewsWithIds.put(R.id.endsIn, 2);
        sViewsWithIds.put(R.id.salePrice, 3);
        sViewsWithIds.put(R.id.orgPrice, 4);
        sViewsWithIds.put(R.id.discount, 5);
        sViewsWithIds.put(R.id.countdownView, 6);
        sViewsWithIds.put(R.id.isIncludeVat, 7);
        sViewsWithIds.put(R.id.paymentZipParent, 8);
        sViewsWithIds.put(R.id.reviewsRatingStarParent, 9);
        sViewsWithIds.put(R.id.reviewsRatingStar, 10);
        sViewsWithIds.put(R.id.commentStarNumber, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutFullSubInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutFullSubInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter list, so bindings[11], commentStarNumber, is
        // passed first.
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[11]
            , (com.veltavia.coreres.widgets.flash.CountdownView) bindings[6]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[4]
            , (com.google.android.flexbox.FlexboxLayout) bindings[8]
            , (com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, and hasPendingBindings stays true until
                // executeBindings runs.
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
        // No flag is raised and no property change is notified, so swapping the view model never
        // triggers a pass and observers of viewModel are not told.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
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
