/*
 * Connects one detail layout's views to a GoodsDetailVM view model through Android data binding.
 * The constructor resolves the views into an 11-slot bindings array, hands most of them to the
 * parent class, keeps the root frame and one image itself, and then marks everything dirty.
 * Setting the view model raises a dirty bit and requests a rebind. executeBindings then reads and
 * clears the bits under the object lock and attaches two click listeners that forward taps to the
 * view model. Both listener objects are cached in fields and re-pointed at the current view model
 * on each pass rather than recreated.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

public class LayoutBaseDetailViewstubBindingImpl extends LayoutBaseDetailViewstubBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 are filled without an
        // id lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.salePrice, 3);
        sViewsWithIds.put(R.id.orgPrice, 4);
        sViewsWithIds.put(R.id.sales, 5);
        sViewsWithIds.put(R.id.paymentZipParent, 6);
        sViewsWithIds.put(R.id.paymentZip, 7);
        sViewsWithIds.put(R.id.goodsName, 8);
        sViewsWithIds.put(R.id.labelParent, 9);
        sViewsWithIds.put(R.id.labelFreeShipping, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * This image receives the listener that calls onClickPaymentZipHelp; see executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnClickBuyMoreSaveMoreAndroidViewViewOnClickListener;
    /**
     * Like the field above, this is created on first need in executeBindings and afterwards only
     * re-pointed through setValue.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickPaymentZipHelpAndroidViewViewOnClickListener;

    public LayoutBaseDetailViewstubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 11 covers slots 0 through 10, the highest index mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutBaseDetailViewstubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed for the observable-field count matches onFieldChange always returning
        // false. Arguments follow the parent constructor's order, not slot order; for example,
        // goodsName is slot 8 and labelBuyMoreSaveMore is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag that mapBindings used to locate this view; slots 0 and 1 are cleared the
        // same way below.
        this.labelBuyMoreSaveMore.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind on that root can return this
        // instance.
        setRootTag(root);
        // Marks every binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the catch-all bit. It is enough because executeBindings tests the
                // mask 0x3: 0x2 & 0x3 = 2, which is nonzero, so the listeners are applied even
                // before any view model is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work. Reading under the lock pairs with
            // the locked writes in setViewModel and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id leaves the state untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.goodsdetail.detail.vm.GoodsDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.goodsdetail.detail.vm.GoodsDetailVM ViewModel) {
        // The field is written before the dirty bit is raised under the lock, so a pass that takes
        // the lock afterward and sees 0x1 also reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its viewModel property changed, then requests
        // the rebind that runs executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits in one locked step, so a change that arrives during this
        // pass sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.goodsdetail.detail.vm.GoodsDetailVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickBuyMoreSaveMoreAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickPaymentZipHelpAndroidViewViewOnClickListener = null;

        // Either bit 0x1 (view model set) or bit 0x2 (invalidateAll) requires the listeners to be
        // refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both locals stay null, so the setOnClickListener calls
                // below remove any earlier listeners. Otherwise setValue receives a non-null value
                // and returns the cached listener itself.
                if (viewModel != null) {
                    // read viewModel::onClickBuyMoreSaveMore
                    viewModelOnClickBuyMoreSaveMoreAndroidViewViewOnClickListener = (((mViewModelOnClickBuyMoreSaveMoreAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBuyMoreSaveMoreAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickBuyMoreSaveMoreAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickPaymentZipHelp
                    viewModelOnClickPaymentZipHelpAndroidViewViewOnClickListener = (((mViewModelOnClickPaymentZipHelpAndroidViewViewOnClickListener == null) ? (mViewModelOnClickPaymentZipHelpAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickPaymentZipHelpAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Listener assignment is guarded by the same mask, so a pass with no dirty bits leaves
            // the views untouched.
            this.labelBuyMoreSaveMore.setOnClickListener(viewModelOnClickBuyMoreSaveMoreAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(viewModelOnClickPaymentZipHelpAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model this listener forwards clicks to; it is replaced on each binding
         * pass.
         */
        private com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value;
        public OnClickListenerImpl setValue(com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value) {
            this.value = value;
            // Returns null for a null view model, so the result can be passed straight to
            // setOnClickListener to clear a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view on to onClickBuyMoreSaveMore of the current view model.
            value.onClickBuyMoreSaveMore(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value;
        /**
         * Follows the same contract as OnClickListenerImpl.setValue: it stores the value and
         * returns null only for null.
         */
        public OnClickListenerImpl1 setValue(com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view on to onClickPaymentZipHelp of the current view model.
            value.onClickPaymentZipHelp(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
