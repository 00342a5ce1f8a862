/*
 * Implements the binding for fragment_previous_card. mapBindings collects 26 views into an array:
 * slots 0 to 2 hold views without ids, and slots 3 to 25 hold views looked up through
 * sViewsWithIds. The id views are handed to the base constructor, and the three id-less views are
 * kept privately. The view model drives only two things: the click listeners on mboundView1 and
 * mboundView2, which forward to onClickChangeBillingAddress and onClickPurchase. A dirty-flag
 * bitmask ties setters to executeBindings: setViewModel sets 0x1 and invalidateAll sets 0x2, and
 * executeBindings consumes both under a lock before rewiring the listeners.
 */
package com.veltavia.pay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.pay.BR;
import com.veltavia.pay.R;
import com.veltavia.pay.stripe.vm.PreviousCardVM;

public class FragmentPreviousCardBindingImpl extends FragmentPreviousCardBinding  {

    /**
     * Null because the layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. For example, R.id.banner maps to
        // slot 3, and the constructor casts bindings[3] to Banner and passes it as the banner
        // argument, so these slot numbers must stay in step with the casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.billingTitle, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.mobile, 6);
        sViewsWithIds.put(R.id.address, 7);
        sViewsWithIds.put(R.id.provinceCityDistrict, 8);
        sViewsWithIds.put(R.id.orderNumber, 9);
        sViewsWithIds.put(R.id.retailPrice, 10);
        sViewsWithIds.put(R.id.subtotal, 11);
        sViewsWithIds.put(R.id.shippingFee, 12);
        sViewsWithIds.put(R.id.codFeeParent, 13);
        sViewsWithIds.put(R.id.codFee, 14);
        sViewsWithIds.put(R.id.onlinePaymentDiscountParent, 15);
        sViewsWithIds.put(R.id.onlinePaymentDiscount, 16);
        sViewsWithIds.put(R.id.couponDiscountParent, 17);
        sViewsWithIds.put(R.id.discountTitle, 18);
        sViewsWithIds.put(R.id.couponCode, 19);
        sViewsWithIds.put(R.id.discount, 20);
        sViewsWithIds.put(R.id.yfnPrimeDiscountParent, 21);
        sViewsWithIds.put(R.id.yfnPrimeDiscount, 22);
        sViewsWithIds.put(R.id.walletAmountDiscountParent, 23);
        sViewsWithIds.put(R.id.walletAmountDiscount, 24);
        sViewsWithIds.put(R.id.total, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Receives the billing-address click listener in executeBindings.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Receives the purchase click listener in executeBindings.
     */
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView2;
    // OnClickListener
    @Nullable
    private OnClickListenerImpl mViewModelOnClickChangeBillingAddressAndroidViewViewOnClickListener;
    /**
     * Listener objects are created on first use and then reused on later rebinds, and setValue
     * only swaps the model they forward to.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickPurchaseAndroidViewViewOnClickListener;

    public FragmentPreviousCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array, covering slots 0 through 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentPreviousCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to handle. The
        // argument order follows the base constructor; for example, bindings[7] becomes address
        // and bindings[25] becomes total.
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (com.youth.banner.Banner) bindings[3]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[20]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[18]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[9]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[10]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[12]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[11]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[25]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on each id-less view once it has been collected.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.veltavia.core.widgets.textview.FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root view with this binding so it can be found from the view later.
        setRootTag(root);
        // Forces a first binding pass even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x2. It still falls inside the 0x3
                // mask that executeBindings tests, so a full pass runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, that is, between a setter or invalidateAll and the next
        // executeBindings.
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
            setViewModel((PreviousCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first, then marks bit 0x1, notifies observers of BR.viewModel and schedules
     * the rebind that rewires the listeners.
     */
    public void setViewModel(@Nullable PreviousCardVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreviousCardVM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickChangeBillingAddressAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickPurchaseAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both locals stay null, so the next block removes click
                // handling from both views.
                if (viewModel != null) {
                    // read viewModel::onClickChangeBillingAddress
                    viewModelOnClickChangeBillingAddressAndroidViewViewOnClickListener = (((mViewModelOnClickChangeBillingAddressAndroidViewViewOnClickListener == null) ? (mViewModelOnClickChangeBillingAddressAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickChangeBillingAddressAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickPurchase
                    viewModelOnClickPurchaseAndroidViewViewOnClickListener = (((mViewModelOnClickPurchaseAndroidViewViewOnClickListener == null) ? (mViewModelOnClickPurchaseAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickPurchaseAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // The same 0x3 mask as above, so listeners are reassigned whenever either the model or a
        // full invalidation is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(viewModelOnClickChangeBillingAddressAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnClickPurchaseAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PreviousCardVM value;
        public OnClickListenerImpl setValue(PreviousCardVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here while this listener is installed, because executeBindings
            // only calls setValue with a non-null model.
            this.value.onClickChangeBillingAddress(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards clicks to onClickPurchase.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PreviousCardVM value;
        public OnClickListenerImpl1 setValue(PreviousCardVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on the same non-null guarantee as the billing-address listener.
            this.value.onClickPurchase(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
