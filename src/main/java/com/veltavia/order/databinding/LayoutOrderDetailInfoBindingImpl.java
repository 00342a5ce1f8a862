/*
 * Wires the order-detail info layout to its views and connects three click targets to an
 * OrderDetail1VM. At construction, mapBindings walks the inflated tree into a 54-slot array, using
 * the static id table for slots 4 to 53 and tags for slots 0 to 3; the slots are then cast and
 * handed to the parent constructor. Setting the view model or invalidating sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags under the
 * lock. If either bit was set, it points three reusable listener objects at the current view model
 * and installs them on the containers in slots 1 to 3; it sets no other view property.
 */
package com.veltavia.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.detail1.vm.OrderDetail1VM;

public class LayoutOrderDetailInfoBindingImpl extends LayoutOrderDetailInfoBinding {

    /**
     * Null because no included sub-layouts are mapped, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.orderNumber maps
        // to 5, so bindings[5] becomes the orderNumber field. Slots 0 to 3 are absent because
        // those views have no id entry and are located by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orderNumberPrefix, 4);
        sViewsWithIds.put(R.id.orderNumber, 5);
        sViewsWithIds.put(R.id.orderStatus, 6);
        sViewsWithIds.put(R.id.shippingPackagesParent, 7);
        sViewsWithIds.put(R.id.packagesNotice, 8);
        sViewsWithIds.put(R.id.packagesRecyclerView, 9);
        sViewsWithIds.put(R.id.packageItemNumber, 10);
        sViewsWithIds.put(R.id.packageItemGoodsRecyclerView, 11);
        sViewsWithIds.put(R.id.estimatedDeliveryTimeParent, 12);
        sViewsWithIds.put(R.id.estimatedDeliveryStartTime, 13);
        sViewsWithIds.put(R.id.estimatedDeliveryEndTime, 14);
        sViewsWithIds.put(R.id.shippingLatestInfoParent, 15);
        sViewsWithIds.put(R.id.shippingLatestTime, 16);
        sViewsWithIds.put(R.id.shippingLatestPic, 17);
        sViewsWithIds.put(R.id.shippingLatestStatus, 18);
        sViewsWithIds.put(R.id.shippingLatestInfo, 19);
        sViewsWithIds.put(R.id.orderPaymentMethod, 20);
        sViewsWithIds.put(R.id.yPayTip, 21);
        sViewsWithIds.put(R.id.shippingAddressName, 22);
        sViewsWithIds.put(R.id.shippingAddressMobile, 23);
        sViewsWithIds.put(R.id.shippingAddressInfo, 24);
        sViewsWithIds.put(R.id.shippingAddressProvinceCityDistrict, 25);
        sViewsWithIds.put(R.id.editShippingAddress, 26);
        sViewsWithIds.put(R.id.billingAddressName, 27);
        sViewsWithIds.put(R.id.billingAddressMobile, 28);
        sViewsWithIds.put(R.id.billingAddressInfo, 29);
        sViewsWithIds.put(R.id.billingAddressProvinceCityDistrict, 30);
        sViewsWithIds.put(R.id.editBillingAddress, 31);
        sViewsWithIds.put(R.id.shippingMethod, 32);
        sViewsWithIds.put(R.id.subNumber0, 33);
        sViewsWithIds.put(R.id.recyclerView, 34);
        sViewsWithIds.put(R.id.remarkParent, 35);
        sViewsWithIds.put(R.id.remark, 36);
        sViewsWithIds.put(R.id.retailPrice, 37);
        sViewsWithIds.put(R.id.subtotal, 38);
        sViewsWithIds.put(R.id.couponDiscountParent, 39);
        sViewsWithIds.put(R.id.discountTitle, 40);
        sViewsWithIds.put(R.id.couponCode, 41);
        sViewsWithIds.put(R.id.discount, 42);
        sViewsWithIds.put(R.id.yfnPrimeDiscountParent, 43);
        sViewsWithIds.put(R.id.yfnPrimeDiscount, 44);
        sViewsWithIds.put(R.id.walletAmountDiscountParent, 45);
        sViewsWithIds.put(R.id.walletAmountDiscount, 46);
        sViewsWithIds.put(R.id.shippingFee, 47);
        sViewsWithIds.put(R.id.freeShippingCouponCode, 48);
        sViewsWithIds.put(R.id.codFeeParent, 49);
        sViewsWithIds.put(R.id.codFee, 50);
        sViewsWithIds.put(R.id.onlinePaymentDiscountParent, 51);
        sViewsWithIds.put(R.id.onlinePaymentDiscount, 52);
        sViewsWithIds.put(R.id.total, 53);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 1 to 3 hold the containers that receive the copy-order-number, edit-shipping-address
     * and edit-billing-address listeners; mboundView0 is the root LinearLayout in slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    // listeners
    private OnClickListenerImpl mViewModelOnClickEditBillingAddressAndroidViewViewOnClickListener;
    /**
     * Listener instances are created on the first bind with a non-null view model and then reused.
     * Each later pass only retargets them through setValue, so a view keeps the same listener
     * object across view-model changes.
     */
    private OnClickListenerImpl1 mViewModelOnClickEditShippingAddressAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickCopyOrderNumberAndroidViewViewOnClickListener;

    public LayoutOrderDetailInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 54 is the slot count: the highest index in sViewsWithIds is 53, plus slot 0 for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private LayoutOrderDetailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange always returning false. Each
        // cast pairs a slot with the parent's parameter order; the first argument, bindings[29],
        // is billingAddressInfo according to the id table.
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[29]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[28]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[27]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[30]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[50]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.TextView) bindings[41]
            , (android.widget.RelativeLayout) bindings[39]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[42]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[40]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[26]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[14]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[48]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[52]
            , (android.widget.FrameLayout) bindings[51]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[10]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[37]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[24]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[23]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[22]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[25]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[47]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[18]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[16]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[32]
            , (android.widget.LinearLayout) bindings[7]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[33]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[38]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[53]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[46]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.ImageView) bindings[21]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[44]
            , (android.widget.RelativeLayout) bindings[43]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag was needed only to find this id-less view during mapBindings and is cleared once
        // the view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so a later lookup from that view can return the
        // same binding.
        setRootTag(root);
        // Schedules the first pass so the three click listeners are applied, or cleared, even if
        // setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the invalidate-all bit, and because
                // executeBindings tests the mask 0x3, this bit alone forces a full pass that also
                // covers a pending 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setViewModel or invalidateAll call until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is recognised; any other id leaves state untouched and returns
        // false. A value of another type fails with ClassCastException at the cast below.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.order.detail1.vm.OrderDetail1VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OrderDetail1VM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 0x1 without clearing 0x2, so a pending invalidate-all still applies.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the @Bindable viewModel property are notified before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because this layout observes no fields. Changes inside the view model never
        // trigger a rebind here; only setViewModel and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the same lock, so a flag set by another call after this
        // point is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local so all three listeners target the same instance.
        com.veltavia.order.detail1.vm.OrderDetail1VM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickEditBillingAddressAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickEditShippingAddressAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnClickCopyOrderNumberAndroidViewViewOnClickListener = null;

        // 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 2, so this
        // branch runs; after setViewModel they are 0x1, and it runs as well.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // read viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);



                // With a null view model the three local listeners stay null.
                if (viewModelJavaLangObjectNull) {


                    // read viewModel::onClickEditBillingAddress
                    viewModelOnClickEditBillingAddressAndroidViewViewOnClickListener = (((mViewModelOnClickEditBillingAddressAndroidViewViewOnClickListener == null) ? (mViewModelOnClickEditBillingAddressAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickEditBillingAddressAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickEditShippingAddress
                    viewModelOnClickEditShippingAddressAndroidViewViewOnClickListener = (((mViewModelOnClickEditShippingAddressAndroidViewViewOnClickListener == null) ? (mViewModelOnClickEditShippingAddressAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickEditShippingAddressAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickCopyOrderNumber
                    viewModelOnClickCopyOrderNumberAndroidViewViewOnClickListener = (((mViewModelOnClickCopyOrderNumberAndroidViewViewOnClickListener == null) ? (mViewModelOnClickCopyOrderNumberAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickCopyOrderNumberAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When the view model is null these calls pass null, removing any handler set by an
            // earlier pass.
            this.mboundView1.setOnClickListener(viewModelOnClickCopyOrderNumberAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnClickEditShippingAddressAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelOnClickEditBillingAddressAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that onClick forwards to; it is overwritten on every bind pass that has a
         * non-null view model.
         */
        private OrderDetail1VM value;
        public OnClickListenerImpl setValue(OrderDetail1VM value) {
            this.value = value;
            // Returning null for a null argument lets the caller install no listener at all,
            // rather than one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Depends on value being non-null; executeBindings installs this listener only after
            // setValue received a non-null view model.
            this.value.onClickEditBillingAddress(view);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks to onClickEditShippingAddress.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private OrderDetail1VM value;
        public OnClickListenerImpl1 setValue(OrderDetail1VM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickEditShippingAddress(view);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks to onClickCopyOrderNumber.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private OrderDetail1VM value;
        public OnClickListenerImpl2 setValue(OrderDetail1VM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickCopyOrderNumber(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
