package com.veltavia.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.order.BR;
import com.veltavia.order.R;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.toolbar_title, 17);
        sViewsWithIds.put(R.id.orderDate, 18);
        sViewsWithIds.put(R.id.ivOrderStatus, 19);
        sViewsWithIds.put(R.id.orderStatusParent, 20);
        sViewsWithIds.put(R.id.tvOrderStatus, 21);
        sViewsWithIds.put(R.id.remainingPaymentTimeParent, 22);
        sViewsWithIds.put(R.id.orderStatusText, 23);
        sViewsWithIds.put(R.id.remainingPaymentTime, 24);
        sViewsWithIds.put(R.id.name, 25);
        sViewsWithIds.put(R.id.mobile, 26);
        sViewsWithIds.put(R.id.address, 27);
        sViewsWithIds.put(R.id.provinceCityDistrict, 28);
        sViewsWithIds.put(R.id.shippingAddressEdit, 29);
        sViewsWithIds.put(R.id.subNumber0, 30);
        sViewsWithIds.put(R.id.orderRecycleList, 31);
        sViewsWithIds.put(R.id.subNumber, 32);
        sViewsWithIds.put(R.id.subtotal1, 33);
        sViewsWithIds.put(R.id.orderNumber, 34);
        sViewsWithIds.put(R.id.orderPaymentMethod, 35);
        sViewsWithIds.put(R.id.shippingMethod, 36);
        sViewsWithIds.put(R.id.remarkParent, 37);
        sViewsWithIds.put(R.id.remark, 38);
        sViewsWithIds.put(R.id.subtotal2, 39);
        sViewsWithIds.put(R.id.shippingFee, 40);
        sViewsWithIds.put(R.id.codFeeParent, 41);
        sViewsWithIds.put(R.id.codFee, 42);
        sViewsWithIds.put(R.id.onlinePaymentDiscountParent, 43);
        sViewsWithIds.put(R.id.onlinePaymentDiscount, 44);
        sViewsWithIds.put(R.id.couponDiscountParent, 45);
        sViewsWithIds.put(R.id.couponDiscount, 46);
        sViewsWithIds.put(R.id.couponCodeParent, 47);
        sViewsWithIds.put(R.id.couponCode, 48);
        sViewsWithIds.put(R.id.total, 49);
        sViewsWithIds.put(R.id.order_detail_button_parent, 50);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    // listeners
    private com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl mViewModelOnClickOrderPayNowAndroidViewViewOnClickListener;
    private com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl1 mViewModelOnClickOrderTrackAndroidViewViewOnClickListener;
    private com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl2 mViewModelOnClickEChatAndroidViewViewOnClickListener;
    private com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl3 mViewModelOnClickOrderMyReviewAndroidViewViewOnClickListener;
    private com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl4 mViewModelOnClickOrderRefundAndroidViewViewOnClickListener;
    private com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl5 mViewModelOnClickShowMoreBtnAndroidViewViewOnClickListener;
    private com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl6 mViewModelOnClickOrderRepurchaseAndroidViewViewOnClickListener;
    private com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl7 mViewModelOnClickOrderCancelAndroidViewViewOnClickListener;
    private com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl8 mViewModelOnClickModifyAddressAndroidViewViewOnClickListener;
    private com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl9 mViewModelOnClickOrderReturnAndroidViewViewOnClickListener;
    private com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl10 mViewModelOnClickModifyPaymentMethodAndroidViewViewOnClickListener;
    private com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl11 mViewModelOnClickOrderReceivedAndroidViewViewOnClickListener;
    private com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl12 mViewModelOnClickOrderReviewsAndroidViewViewOnClickListener;
    private com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl13 mViewModelOnClickCopyOrderNumberAndroidViewViewOnClickListener;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private ActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,  Object[] bindings ) {
        super(bindingComponent, root, 1, (com.veltavia.core.widgets.textview.FontTextView) bindings[27], (com.veltavia.core.widgets.textview.FontTextView) bindings[7], (com.veltavia.core.widgets.textview.FontTextView) bindings[42], (android.widget.FrameLayout) bindings[41], (com.veltavia.core.widgets.textview.FontTextView) bindings[48], (android.widget.FrameLayout) bindings[47], (com.veltavia.core.widgets.textview.FontTextView) bindings[46], (android.widget.FrameLayout) bindings[45], (com.veltavia.core.widgets.textview.FontTextView) bindings[2], (android.widget.ImageView) bindings[19], (com.veltavia.core.widgets.textview.FontTextView) bindings[26], (android.widget.ImageView) bindings[6], (com.veltavia.core.widgets.textview.FontTextView) bindings[15], (com.veltavia.core.widgets.textview.FontTextView) bindings[25], (com.veltavia.core.widgets.textview.FontTextView) bindings[44], (android.widget.FrameLayout) bindings[43], (com.veltavia.core.widgets.textview.FontTextView) bindings[18], (android.widget.LinearLayout) bindings[50], (com.veltavia.core.widgets.textview.FontTextView) bindings[34], (android.widget.ImageView) bindings[35], (androidx.recyclerview.widget.RecyclerView) bindings[31], (android.widget.LinearLayout) bindings[20], (com.veltavia.core.widgets.textview.FontTextView) bindings[23], (com.veltavia.core.widgets.textview.FontTextView) bindings[11], (com.veltavia.core.widgets.textview.FontTextView) bindings[28], (com.veltavia.core.widgets.textview.FontTextView) bindings[13], (com.veltavia.core.widgets.textview.FontTextView) bindings[8], (com.veltavia.order.detail.countdown.CountDownTextView) bindings[24], (android.widget.LinearLayout) bindings[22], (com.veltavia.core.widgets.textview.FontTextView) bindings[38], (android.widget.LinearLayout) bindings[37], (com.veltavia.core.widgets.textview.FontTextView) bindings[12], (com.veltavia.core.widgets.textview.FontTextView) bindings[14], (com.veltavia.core.widgets.textview.FontTextView) bindings[9], (android.widget.ImageView) bindings[29], (com.veltavia.core.widgets.textview.FontTextView) bindings[40], (com.veltavia.core.widgets.textview.FontTextView) bindings[36], (com.veltavia.core.widgets.textview.FontTextView) bindings[32], (com.veltavia.core.widgets.textview.FontTextView) bindings[30], (com.veltavia.core.widgets.textview.FontTextView) bindings[33], (com.veltavia.core.widgets.textview.FontTextView) bindings[39], (androidx.appcompat.widget.Toolbar) bindings[16], (com.veltavia.core.widgets.textview.FontTextView) bindings[17], (com.veltavia.core.widgets.textview.FontTextView) bindings[49], (com.veltavia.core.widgets.textview.FontTextView) bindings[10], (com.veltavia.core.widgets.textview.FontTextView) bindings[21]);
        this.cancelOrder.setTag(null);
        this.eChatNumber.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.moreBtn.setTag(null);
        this.myReview.setTag(null);
        this.payNow.setTag(null);
        this.received.setTag(null);
        this.refund.setTag(null);
        this.repurchase.setTag(null);
        this.reviews.setTag(null);
        this.shippedReturn.setTag(null);
        this.track.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setViewModel((com.veltavia.order.detail.vm.OrderDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.order.detail.vm.OrderDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMUnreadCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMUnreadCount(androidx.databinding.ObservableField<java.lang.String> ViewModelMUnreadCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.order.detail.vm.OrderDetailVM viewModel = mViewModel;
        int viewModelMUnreadCountGetLength = 0;
        boolean viewModelMUnreadCountGetLengthInt0 = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelMUnreadCount = null;
        java.lang.String viewModelMUnreadCountGet = null;
        int eChatNumberAndroidViewViewVISIBLEEChatNumberAndroidViewViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mUnreadCount
                    viewModelMUnreadCount = viewModel.mUnreadCount;
                }
                updateRegistration(0, viewModelMUnreadCount);

                if (viewModelMUnreadCount != null) {
                    // read viewModel.mUnreadCount.get()
                    viewModelMUnreadCountGet = viewModelMUnreadCount.get();
                }

                if (viewModelMUnreadCountGet != null) {
                    // read viewModel.mUnreadCount.get().length()
                    viewModelMUnreadCountGetLength = viewModelMUnreadCountGet.length();
                }

                // read (viewModel.mUnreadCount.get().length()) > (0)
                viewModelMUnreadCountGetLengthInt0 = (viewModelMUnreadCountGetLength) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelMUnreadCountGetLengthInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read (viewModel.mUnreadCount.get().length()) > (0) ? View.VISIBLE : View.GONE
                eChatNumberAndroidViewViewVISIBLEEChatNumberAndroidViewViewGONE = ((viewModelMUnreadCountGetLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                this.cancelOrder.setOnClickListener((((mViewModelOnClickOrderCancelAndroidViewViewOnClickListener == null) ? (mViewModelOnClickOrderCancelAndroidViewViewOnClickListener = new com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl7()) : mViewModelOnClickOrderCancelAndroidViewViewOnClickListener).setValue(viewModel)));
                this.mboundView1.setOnClickListener((((mViewModelOnClickEChatAndroidViewViewOnClickListener == null) ? (mViewModelOnClickEChatAndroidViewViewOnClickListener = new com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl2()) : mViewModelOnClickEChatAndroidViewViewOnClickListener).setValue(viewModel)));
                this.mboundView3.setOnClickListener((((mViewModelOnClickModifyAddressAndroidViewViewOnClickListener == null) ? (mViewModelOnClickModifyAddressAndroidViewViewOnClickListener = new com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl8()) : mViewModelOnClickModifyAddressAndroidViewViewOnClickListener).setValue(viewModel)));
                this.mboundView4.setOnClickListener((((mViewModelOnClickCopyOrderNumberAndroidViewViewOnClickListener == null) ? (mViewModelOnClickCopyOrderNumberAndroidViewViewOnClickListener = new com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl13()) : mViewModelOnClickCopyOrderNumberAndroidViewViewOnClickListener).setValue(viewModel)));
                this.mboundView5.setOnClickListener((((mViewModelOnClickModifyPaymentMethodAndroidViewViewOnClickListener == null) ? (mViewModelOnClickModifyPaymentMethodAndroidViewViewOnClickListener = new com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl10()) : mViewModelOnClickModifyPaymentMethodAndroidViewViewOnClickListener).setValue(viewModel)));
                this.moreBtn.setOnClickListener((((mViewModelOnClickShowMoreBtnAndroidViewViewOnClickListener == null) ? (mViewModelOnClickShowMoreBtnAndroidViewViewOnClickListener = new com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl5()) : mViewModelOnClickShowMoreBtnAndroidViewViewOnClickListener).setValue(viewModel)));
                this.myReview.setOnClickListener((((mViewModelOnClickOrderMyReviewAndroidViewViewOnClickListener == null) ? (mViewModelOnClickOrderMyReviewAndroidViewViewOnClickListener = new com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl3()) : mViewModelOnClickOrderMyReviewAndroidViewViewOnClickListener).setValue(viewModel)));
                this.payNow.setOnClickListener((((mViewModelOnClickOrderPayNowAndroidViewViewOnClickListener == null) ? (mViewModelOnClickOrderPayNowAndroidViewViewOnClickListener = new com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl()) : mViewModelOnClickOrderPayNowAndroidViewViewOnClickListener).setValue(viewModel)));
                this.received.setOnClickListener((((mViewModelOnClickOrderReceivedAndroidViewViewOnClickListener == null) ? (mViewModelOnClickOrderReceivedAndroidViewViewOnClickListener = new com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl11()) : mViewModelOnClickOrderReceivedAndroidViewViewOnClickListener).setValue(viewModel)));
                this.refund.setOnClickListener((((mViewModelOnClickOrderRefundAndroidViewViewOnClickListener == null) ? (mViewModelOnClickOrderRefundAndroidViewViewOnClickListener = new com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl4()) : mViewModelOnClickOrderRefundAndroidViewViewOnClickListener).setValue(viewModel)));
                this.repurchase.setOnClickListener((((mViewModelOnClickOrderRepurchaseAndroidViewViewOnClickListener == null) ? (mViewModelOnClickOrderRepurchaseAndroidViewViewOnClickListener = new com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl6()) : mViewModelOnClickOrderRepurchaseAndroidViewViewOnClickListener).setValue(viewModel)));
                this.reviews.setOnClickListener((((mViewModelOnClickOrderReviewsAndroidViewViewOnClickListener == null) ? (mViewModelOnClickOrderReviewsAndroidViewViewOnClickListener = new com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl12()) : mViewModelOnClickOrderReviewsAndroidViewViewOnClickListener).setValue(viewModel)));
                this.shippedReturn.setOnClickListener((((mViewModelOnClickOrderReturnAndroidViewViewOnClickListener == null) ? (mViewModelOnClickOrderReturnAndroidViewViewOnClickListener = new com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl9()) : mViewModelOnClickOrderReturnAndroidViewViewOnClickListener).setValue(viewModel)));
                this.track.setOnClickListener((((mViewModelOnClickOrderTrackAndroidViewViewOnClickListener == null) ? (mViewModelOnClickOrderTrackAndroidViewViewOnClickListener = new com.veltavia.order.databinding.ActivityOrderDetailBindingImpl.OnClickListenerImpl1()) : mViewModelOnClickOrderTrackAndroidViewViewOnClickListener).setValue(viewModel)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eChatNumber, viewModelMUnreadCountGet);
            this.eChatNumber.setVisibility(eChatNumberAndroidViewViewVISIBLEEChatNumberAndroidViewViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.order.detail.vm.OrderDetailVM value;
        public OnClickListenerImpl setValue(com.veltavia.order.detail.vm.OrderDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickOrderPayNow(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.order.detail.vm.OrderDetailVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.order.detail.vm.OrderDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickOrderTrack(view); 
        }
    }
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private com.veltavia.order.detail.vm.OrderDetailVM value;
        public OnClickListenerImpl10 setValue(com.veltavia.order.detail.vm.OrderDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickModifyPaymentMethod(view); 
        }
    }
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private com.veltavia.order.detail.vm.OrderDetailVM value;
        public OnClickListenerImpl11 setValue(com.veltavia.order.detail.vm.OrderDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickOrderReceived(view); 
        }
    }
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
        private com.veltavia.order.detail.vm.OrderDetailVM value;
        public OnClickListenerImpl12 setValue(com.veltavia.order.detail.vm.OrderDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickOrderReviews(view); 
        }
    }
    public static class OnClickListenerImpl13 implements android.view.View.OnClickListener{
        private com.veltavia.order.detail.vm.OrderDetailVM value;
        public OnClickListenerImpl13 setValue(com.veltavia.order.detail.vm.OrderDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickCopyOrderNumber(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.order.detail.vm.OrderDetailVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.order.detail.vm.OrderDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickEChat(view); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.veltavia.order.detail.vm.OrderDetailVM value;
        public OnClickListenerImpl3 setValue(com.veltavia.order.detail.vm.OrderDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickOrderMyReview(view); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.veltavia.order.detail.vm.OrderDetailVM value;
        public OnClickListenerImpl4 setValue(com.veltavia.order.detail.vm.OrderDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickOrderRefund(view); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.veltavia.order.detail.vm.OrderDetailVM value;
        public OnClickListenerImpl5 setValue(com.veltavia.order.detail.vm.OrderDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickShowMoreBtn(view); 
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.veltavia.order.detail.vm.OrderDetailVM value;
        public OnClickListenerImpl6 setValue(com.veltavia.order.detail.vm.OrderDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickOrderRepurchase(view); 
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.veltavia.order.detail.vm.OrderDetailVM value;
        public OnClickListenerImpl7 setValue(com.veltavia.order.detail.vm.OrderDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickOrderCancel(view); 
        }
    }
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.veltavia.order.detail.vm.OrderDetailVM value;
        public OnClickListenerImpl8 setValue(com.veltavia.order.detail.vm.OrderDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickModifyAddress(view); 
        }
    }
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.veltavia.order.detail.vm.OrderDetailVM value;
        public OnClickListenerImpl9 setValue(com.veltavia.order.detail.vm.OrderDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickOrderReturn(view); 
        }
    }
}
