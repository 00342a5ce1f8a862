/*
 * Binds the place-order screen to a PlaceOrderVM1. Seven click listeners send taps to view-model
 * methods. Five observable fields drive the chat count text, the goods list visibility, the coupon
 * code input, the coupon tip and the note input. Two inverse listeners copy typed coupon code and
 * note text back into their fields. A field change reaches onFieldChange and sets that field's
 * bit, while setViewModel and invalidateAll set their own bits. executeBindings reads and clears
 * the bits under the lock, re-registers only the fields whose masks match, and then updates only
 * the views those bits cover.
 */
package com.veltavia.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.order.BR;
import com.veltavia.order.R;

/**
 * Dirty bits: 0x1 unread count, 0x2 collapse state, 0x4 coupon code, 0x8 coupon tip, 0x10 remark, 0x20 a new view
 * model, 0x40 everything. The coupon code and the note are two-way: typing writes back into the view model.
 */
public class ActivityPlaceOrder1BindingImpl extends ActivityPlaceOrder1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression take slots 14 to 43 of the bindings
        // array. Slots 0 to 13 are the tagged views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.toolbar_title, 15);
        sViewsWithIds.put(R.id.name, 16);
        sViewsWithIds.put(R.id.mobile, 17);
        sViewsWithIds.put(R.id.address, 18);
        sViewsWithIds.put(R.id.provinceCityDistrict, 19);
        sViewsWithIds.put(R.id.itemNumber, 20);
        sViewsWithIds.put(R.id.extendCollapse, 21);
        sViewsWithIds.put(R.id.shippingMethodRecycleList, 22);
        sViewsWithIds.put(R.id.paymentMethodRecyclerView, 23);
        sViewsWithIds.put(R.id.couponCodeParent, 24);
        sViewsWithIds.put(R.id.walletAmount, 25);
        sViewsWithIds.put(R.id.retailPrice, 26);
        sViewsWithIds.put(R.id.subtotal, 27);
        sViewsWithIds.put(R.id.couponDiscountParent, 28);
        sViewsWithIds.put(R.id.discountTitle, 29);
        sViewsWithIds.put(R.id.couponCode, 30);
        sViewsWithIds.put(R.id.discount, 31);
        sViewsWithIds.put(R.id.yfnPrimeDiscountParent, 32);
        sViewsWithIds.put(R.id.yfnPrimeDiscount, 33);
        sViewsWithIds.put(R.id.walletAmountDiscountParent, 34);
        sViewsWithIds.put(R.id.walletAmountDiscount, 35);
        sViewsWithIds.put(R.id.freeShippingCouponCode, 36);
        sViewsWithIds.put(R.id.shippingFee, 37);
        sViewsWithIds.put(R.id.codFeeParent, 38);
        sViewsWithIds.put(R.id.codFeeTitle, 39);
        sViewsWithIds.put(R.id.codFee, 40);
        sViewsWithIds.put(R.id.onlinePaymentDiscountParent, 41);
        sViewsWithIds.put(R.id.onlinePaymentDiscount, 42);
        sViewsWithIds.put(R.id.total, 43);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView13;
    /**
     * Each holder is created on the first bind that has a non-null view model, then reused and
     * re-aimed on later binds.
     */
    private OnClickListenerImpl mViewModelOnClickEChatListener;
    private OnClickListenerImpl1 mViewModelOnClickShippingAddressListener;
    private OnClickListenerImpl2 mViewModelOnClickExpendCollapseListener;
    private OnClickListenerImpl3 mViewModelOnClickApplyListener;
    private OnClickListenerImpl4 mViewModelOnClickCouponsListener;
    private OnClickListenerImpl5 mViewModelOnClickWalletListener;
    private OnClickListenerImpl6 mViewModelOnClickConfirmPaymentListener;
    /**
     * Runs on each text change of the coupon code input, once the watcher is attached during a
     * bind that carries bit 0x40.
     */
    private androidx.databinding.InverseBindingListener inputCouponCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text typed into the view goes back into the view model's field.
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputCouponCode);
            com.veltavia.order.placeorder.vm.PlaceOrderVM1 viewModel = mViewModel;
            // With no view model, or no field on it, the typed text is dropped instead of causing
            // a NullPointerException.
            if (viewModel != null && viewModel.mCouponCode != null) {
                // Setting the field fires onFieldChange for local id 2, and the rebind writes this
                // same text back into the input. TextViewBindingAdapter.setText leaves a view
                // alone when its text has not changed, so this round trip does not loop.
                viewModel.mCouponCode.set(text);
            }
        }
    };
    /**
     * Same write-back for the note input. It goes into mRemark, which is local id 2's neighbour at
     * id 4, dirty bit 0x10.
     */
    private androidx.databinding.InverseBindingListener noteInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text typed into the view goes back into the view model's field.
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(noteInput);
            com.veltavia.order.placeorder.vm.PlaceOrderVM1 viewModel = mViewModel;
            if (viewModel != null && viewModel.mRemark != null) {
                viewModel.mRemark.set(text);
            }
        }
    };

    public ActivityPlaceOrder1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 slots in all: the 14 tagged views plus the 30 id-only views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityPlaceOrder1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable fields, matching ids 0 to 4 in updateRegistration and
        // onFieldChange. The slot numbers passed below must agree with sViewsWithIds and the
        // layout's tags, or a view lands in the wrong field or fails its cast.
        super(bindingComponent, root, 5
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[18]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[38]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[39]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[30]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[28]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[9]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[31]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[29]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[20]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[17]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[10]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[12]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[19]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[26]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[27]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[15]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[43]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[25]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[32]
            );
        // Slots 0, 1, 5, 11 and 13 are kept as private fields here: the root, and four containers
        // that receive click listeners in executeBindings.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.eChatNumber.setTag(null);
        this.noShippingAddressParent.setTag(null);
        this.hasShippingAddressParent.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.placeOrderGoodsList.setTag(null);
        this.inputCouponCode.setTag(null);
        this.applyAndRemove.setTag(null);
        this.couponTipInfo.setTag(null);
        this.myCoupons.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.noteInput.setTag(null);
        this.mboundView13 = (com.veltavia.core.widgets.textview.FontTextView) bindings[13];
        this.mboundView13.setTag(null);
        // Puts this binding on the root view, so a later bind on the same view returns it.
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 falls inside every mask that executeBindings tests. It is also the only bit
                // that attaches the two text watchers, so this call sets up everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any field, model or invalidate change until executeBindings clears
            // the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, signalling that this layout has no such variable. A value
        // that is not a PlaceOrderVM1 fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.order.placeorder.vm.PlaceOrderVM1) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.order.placeorder.vm.PlaceOrderVM1 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every mask except the two 0x40-only watcher checks. A new model
            // therefore re-registers all five fields and resets all seven listeners, but leaves
            // the watchers as they were.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed field of the view model has its own dirty bit, the same as its local id.
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == BR._all) {
            synchronized(this) {
                // Example: when mCouponTipInfo, registered as local id 3, changes, this sets 1L <<
                // 3 = 0x8. ObservableField.set notifies with BR._all, which is why only that field
                // id is accepted.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        // Out-of-range ids and other field ids do not schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock means a change made while binding sets a
        // fresh bit and triggers its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.order.placeorder.vm.PlaceOrderVM1 viewModel = mViewModel;
        View.OnClickListener onClickEChatListener = null;
        View.OnClickListener onClickShippingAddressListener = null;
        View.OnClickListener onClickExpendCollapseListener = null;
        View.OnClickListener onClickApplyListener = null;
        View.OnClickListener onClickCouponsListener = null;
        View.OnClickListener onClickWalletListener = null;
        View.OnClickListener onClickConfirmPaymentListener = null;
        // 0x60 means either a new model or a full rebind. With a null model all seven listeners
        // stay null, and the views below lose their listeners.
        if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
            onClickEChatListener = ((mViewModelOnClickEChatListener == null) ? (mViewModelOnClickEChatListener = new OnClickListenerImpl()) : mViewModelOnClickEChatListener).setValue(viewModel);
            onClickShippingAddressListener = ((mViewModelOnClickShippingAddressListener == null) ? (mViewModelOnClickShippingAddressListener = new OnClickListenerImpl1()) : mViewModelOnClickShippingAddressListener).setValue(viewModel);
            onClickExpendCollapseListener = ((mViewModelOnClickExpendCollapseListener == null) ? (mViewModelOnClickExpendCollapseListener = new OnClickListenerImpl2()) : mViewModelOnClickExpendCollapseListener).setValue(viewModel);
            onClickApplyListener = ((mViewModelOnClickApplyListener == null) ? (mViewModelOnClickApplyListener = new OnClickListenerImpl3()) : mViewModelOnClickApplyListener).setValue(viewModel);
            onClickCouponsListener = ((mViewModelOnClickCouponsListener == null) ? (mViewModelOnClickCouponsListener = new OnClickListenerImpl4()) : mViewModelOnClickCouponsListener).setValue(viewModel);
            onClickWalletListener = ((mViewModelOnClickWalletListener == null) ? (mViewModelOnClickWalletListener = new OnClickListenerImpl5()) : mViewModelOnClickWalletListener).setValue(viewModel);
            onClickConfirmPaymentListener = ((mViewModelOnClickConfirmPaymentListener == null) ? (mViewModelOnClickConfirmPaymentListener = new OnClickListenerImpl6()) : mViewModelOnClickConfirmPaymentListener).setValue(viewModel);
        }
        String mUnreadCountValue = null;
        // 0x61 covers a change to mUnreadCount itself, a replaced model, or a full rebind.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.ObservableField<String> mUnreadCountField = viewModel != null ? viewModel.mUnreadCount : null;
            // Ties local id 0 to the field of the current model, so changes to a replaced model's
            // field stop reaching this binding. A null field only drops the registration.
            updateRegistration(0, mUnreadCountField);
            if (mUnreadCountField != null) {
                mUnreadCountValue = mUnreadCountField.get();
            }
        }
        // With no model or no field this stays false, which leaves the goods list visible.
        boolean mIsCollapseValue = false;
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.ObservableBoolean mIsCollapseField = viewModel != null ? viewModel.mIsCollapse : null;
            updateRegistration(1, mIsCollapseField);
            if (mIsCollapseField != null) {
                mIsCollapseValue = mIsCollapseField.get();
            }
        }
        String mCouponCodeValue = null;
        // 0x64 covers the mCouponCode bit, a new model, or everything.
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.ObservableField<String> mCouponCodeField = viewModel != null ? viewModel.mCouponCode : null;
            updateRegistration(2, mCouponCodeField);
            if (mCouponCodeField != null) {
                mCouponCodeValue = mCouponCodeField.get();
            }
        }
        String mCouponTipInfoValue = null;
        // 0x68 covers the mCouponTipInfo bit, a new model, or everything.
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.ObservableField<String> mCouponTipInfoField = viewModel != null ? viewModel.mCouponTipInfo : null;
            updateRegistration(3, mCouponTipInfoField);
            if (mCouponTipInfoField != null) {
                mCouponTipInfoValue = mCouponTipInfoField.get();
            }
        }
        String mRemarkValue = null;
        // 0x70 covers the mRemark bit, a new model, or everything.
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.ObservableField<String> mRemarkField = viewModel != null ? viewModel.mRemark : null;
            updateRegistration(4, mRemarkField);
            if (mRemarkField != null) {
                mRemarkValue = mRemarkField.get();
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.mboundView1.setOnClickListener(onClickEChatListener);
            // Both shipping-address containers share one listener, so either one calls
            // onClickShippingAddress.
            this.noShippingAddressParent.setOnClickListener(onClickShippingAddressListener);
            this.hasShippingAddressParent.setOnClickListener(onClickShippingAddressListener);
            this.mboundView5.setOnClickListener(onClickExpendCollapseListener);
            this.applyAndRemove.setOnClickListener(onClickApplyListener);
            this.myCoupons.setOnClickListener(onClickCouponsListener);
            this.mboundView11.setOnClickListener(onClickWalletListener);
            this.mboundView13.setOnClickListener(onClickConfirmPaymentListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // A missing model or field gives null here. That clears the text, and the check below
            // then hides the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eChatNumber, mUnreadCountValue);
            // The badge shows only while there is something to count.
            this.eChatNumber.setVisibility(android.text.TextUtils.isEmpty(mUnreadCountValue) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Example: mIsCollapse true sets the list to GONE, and false shows it again.
            this.placeOrderGoodsList.setVisibility(mIsCollapseValue ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Also runs after this input's own text is written back through its inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputCouponCode, mCouponCodeValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full rebind. The watcher reads mViewModel each time the text
            // changes, so swapping the model needs no new watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputCouponCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputCouponCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Only the tip text is bound. There is no write-back for it, unlike the two inputs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponTipInfo, mCouponTipInfoValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Runs on mRemark changes, including those the note input itself sends back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteInput, mRemarkValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only under 0x40, and like the coupon watcher it looks up the current model
            // on every change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, noteInputandroidTextAttrChanged);
        }
    }
    /**
     * Each of these seven classes holds the model from its last setValue and forwards the click to
     * one view-model method.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private com.veltavia.order.placeorder.vm.PlaceOrderVM1 value;
        public OnClickListenerImpl setValue(com.veltavia.order.placeorder.vm.PlaceOrderVM1 value) {
            this.value = value;
            // A null model gives null, so the view ends up with no listener rather than one
            // holding null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickEChat(view);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private com.veltavia.order.placeorder.vm.PlaceOrderVM1 value;
        public OnClickListenerImpl1 setValue(com.veltavia.order.placeorder.vm.PlaceOrderVM1 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickShippingAddress(view);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private com.veltavia.order.placeorder.vm.PlaceOrderVM1 value;
        public OnClickListenerImpl2 setValue(com.veltavia.order.placeorder.vm.PlaceOrderVM1 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickExpendCollapse(view);
        }
    }
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private com.veltavia.order.placeorder.vm.PlaceOrderVM1 value;
        public OnClickListenerImpl3 setValue(com.veltavia.order.placeorder.vm.PlaceOrderVM1 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickApply(view);
        }
    }
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private com.veltavia.order.placeorder.vm.PlaceOrderVM1 value;
        public OnClickListenerImpl4 setValue(com.veltavia.order.placeorder.vm.PlaceOrderVM1 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickCoupons(view);
        }
    }
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private com.veltavia.order.placeorder.vm.PlaceOrderVM1 value;
        public OnClickListenerImpl5 setValue(com.veltavia.order.placeorder.vm.PlaceOrderVM1 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickWallet(view);
        }
    }
    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private com.veltavia.order.placeorder.vm.PlaceOrderVM1 value;
        public OnClickListenerImpl6 setValue(com.veltavia.order.placeorder.vm.PlaceOrderVM1 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickConfirmPayment(view);
        }
    }
    /**
     * Every bit starts set. The constructor's invalidateAll replaces them with 0x40 before the
     * first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mUnreadCount
        flag 1 (0x2L): viewModel.mIsCollapse
        flag 2 (0x4L): viewModel.mCouponCode
        flag 3 (0x8L): viewModel.mCouponTipInfo
        flag 4 (0x10L): viewModel.mRemark
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
