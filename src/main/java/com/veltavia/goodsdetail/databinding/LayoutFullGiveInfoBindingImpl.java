/*
 * Binds the full-gift info layout to a GoodsDetailVM so that tapping moreParent calls the view
 * model's onClickShowFreeGiftDialog. The constructor gathers the layout's views into a 14-slot
 * array, passes them to the base binding and marks a full rebind. setViewModel raises dirty bit
 * 0x1 and asks for a rebind. executeBindings later takes and clears the dirty bits under the
 * object lock. If bit 0x1 or 0x2 is set, it installs on moreParent a reused OnClickListenerImpl
 * that wraps the current view model, and no other view gets a bound value.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

public class LayoutFullGiveInfoBindingImpl extends LayoutFullGiveInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. Slots 0 and 1, the root LinearLayout
        // and moreParent, have no id entry here, and they are the two views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tags, 2);
        sViewsWithIds.put(R.id.endsInParent, 3);
        sViewsWithIds.put(R.id.countdownView, 4);
        sViewsWithIds.put(R.id.fullGiveRecyclerView, 5);
        sViewsWithIds.put(R.id.salePrice, 6);
        sViewsWithIds.put(R.id.orgPrice, 7);
        sViewsWithIds.put(R.id.discount, 8);
        sViewsWithIds.put(R.id.reviewsRatingStarParent, 9);
        sViewsWithIds.put(R.id.reviewsRatingStar, 10);
        sViewsWithIds.put(R.id.commentStarNumber, 11);
        sViewsWithIds.put(R.id.isIncludeVat, 12);
        sViewsWithIds.put(R.id.paymentZipParent, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnClickShowFreeGiftDialogAndroidViewViewOnClickListener;

    public LayoutFullGiveInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size, 14, is one more than the highest slot index, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutFullGiveInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are listed in the order the superclass constructor takes its views, not in
        // slot order, so bindings[11] comes first and slot 0 stays here as mboundView0. The 0
        // means no observable fields are tracked, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[11]
            , (com.veltavia.coreres.widgets.flash.CountdownView) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[13]
            , (com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so the all-ones initial value and any pending bit are
                // replaced by the full-rebind bit alone.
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
            // Unknown ids are reported as false so the caller can tell the variable was not taken.
            // A value of the wrong type for BR.viewModel throws ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: right after construction the flags are 0x2, so this makes them 0x3, and
            // executeBindings then sees 0x3 & 0x3 != 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means bits set by a setter during this pass
        // start a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickShowFreeGiftDialogAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both a view model change and a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the listener null. Otherwise the single
                // OnClickListenerImpl is created on first use and is only repointed at the new
                // view model after that.
                if (viewModel != null) {
                    // read viewModel::onClickShowFreeGiftDialog
                    viewModelOnClickShowFreeGiftDialogAndroidViewViewOnClickListener = (((mViewModelOnClickShowFreeGiftDialogAndroidViewViewOnClickListener == null) ? (mViewModelOnClickShowFreeGiftDialogAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickShowFreeGiftDialogAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null clears any listener set by an earlier pass.
            this.moreParent.setOnClickListener(viewModelOnClickShowFreeGiftDialogAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            // Returning null for a null view model lets the caller install no listener instead of
            // one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickShowFreeGiftDialog(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
