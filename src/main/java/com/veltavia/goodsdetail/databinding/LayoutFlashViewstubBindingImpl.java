/*
 * Concrete binding for layout_flash_viewstub that connects three views to click handlers on the
 * detail GoodsDetailVM. Eight ids are found through a static table and fill slots 4 to 11. Slots 0
 * to 3 hold the tagged views that carry expressions: the root LinearLayout, a FrameLayout, an
 * ImageView and labelBuyMoreSaveMore. setViewModel records the model, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reuses one cached listener per handler, points it at the
 * current model and installs it, or installs null when there is no model.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

public class LayoutFlashViewstubBindingImpl extends LayoutFlashViewstubBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 4 because slots 0 to 3 are views found by tag, not by id. That is
        // why labelBuyMoreSaveMore, in slot 3, is missing from this table.
        sViewsWithIds.put(R.id.salePrice, 4);
        sViewsWithIds.put(R.id.orgPrice, 5);
        sViewsWithIds.put(R.id.countdownMsView, 6);
        sViewsWithIds.put(R.id.paymentZipParent, 7);
        sViewsWithIds.put(R.id.paymentZip, 8);
        sViewsWithIds.put(R.id.goodsName, 9);
        sViewsWithIds.put(R.id.labelParent, 10);
        sViewsWithIds.put(R.id.labelFreeShipping, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickFlashAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl mViewModelOnClickBuyMoreSaveMoreAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnClickPaymentZipHelpAndroidViewViewOnClickListener;

    public LayoutFlashViewstubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are the 4 tagged views plus the 8 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutFlashViewstubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.veltavia.coreres.widgets.flash.CountdownMsView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags on the four tagged views once mapBindings has read them.
        this.labelBuyMoreSaveMore.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The constructor ends with flags at 0x2, so the first executeBindings installs listeners
        // even if no model is set; with a null model all three views get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting drops a pending 0x1, but 0x2 alone still passes the 0x3 test in
                // executeBindings, so the model is still read.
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
            setViewModel((com.veltavia.goodsdetail.detail.vm.GoodsDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.goodsdetail.detail.vm.GoodsDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 0 so it combines with a pending invalidate; for example, 0x2 | 0x1 gives
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable viewModel property. requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a setViewModel arriving during
            // this pass leaves a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the model once keeps it the same for the whole pass.
        com.veltavia.goodsdetail.detail.vm.GoodsDetailVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickFlashAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickBuyMoreSaveMoreAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickPaymentZipHelpAndroidViewViewOnClickListener = null;

        // Either bit gives a non-zero result against 0x3 and runs this block: 0x1 after
        // setViewModel, or 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the three locals stay null, and the block below removes any
                // earlier listeners.
                if (viewModel != null) {
                    // read viewModel::onClickFlash
                    viewModelOnClickFlashAndroidViewViewOnClickListener = (((mViewModelOnClickFlashAndroidViewViewOnClickListener == null) ? (mViewModelOnClickFlashAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickFlashAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickBuyMoreSaveMore
                    viewModelOnClickBuyMoreSaveMoreAndroidViewViewOnClickListener = (((mViewModelOnClickBuyMoreSaveMoreAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBuyMoreSaveMoreAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickBuyMoreSaveMoreAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickPaymentZipHelp
                    viewModelOnClickPaymentZipHelpAndroidViewViewOnClickListener = (((mViewModelOnClickPaymentZipHelpAndroidViewViewOnClickListener == null) ? (mViewModelOnClickPaymentZipHelpAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickPaymentZipHelpAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Uses the same mask as above, so listeners are installed on exactly the passes where they
        // were computed.
        if ((dirtyFlags & 0x3L) != 0) {

            // labelBuyMoreSaveMore calls onClickBuyMoreSaveMore, the FrameLayout in slot 1 calls
            // onClickFlash and the ImageView in slot 2 calls onClickPaymentZipHelp.
            this.labelBuyMoreSaveMore.setOnClickListener(viewModelOnClickBuyMoreSaveMoreAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(viewModelOnClickFlashAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnClickPaymentZipHelpAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value;
        public OnClickListenerImpl setValue(com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener. In this class setValue is only reached with a non-null model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever a view holds this listener, since executeBindings
            // installs it only after setValue with a non-null model.
            this.value.onClickBuyMoreSaveMore(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to onClickFlash on the model bound at the last rebind.
            this.value.onClickFlash(view);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to onClickPaymentZipHelp on the model bound at the last
            // rebind.
            this.value.onClickPaymentZipHelp(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
