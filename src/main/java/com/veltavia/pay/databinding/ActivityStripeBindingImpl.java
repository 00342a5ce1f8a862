/*
 * Holds one StripeVM and turns it into click listeners on three views of activity_stripe.
 * setViewModel and invalidateAll each set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings takes and clears those bits under the lock, and when either bit is set it hands
 * the three views fresh listeners. The three listener objects are created once, on the first pass
 * with a view model. After that, setValue only repoints them at the current view model, so a new
 * view model reuses them.
 */
package com.veltavia.pay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.pay.BR;
import com.veltavia.pay.R;

/**
 * Routes the card row, the add-card link and the pay button to StripeVM's click handlers; no
 * observed fields.
 */
public class ActivityStripeBindingImpl extends ActivityStripeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression take the slots after the bound ones: 4, 5
        // and 6 of the seven that mapBindings fills. Slots 0 to 3 are the root and the three views
        // the layout tags for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardSmallPic, 4);
        sViewsWithIds.put(R.id.cardNumber, 5);
        sViewsWithIds.put(R.id.total, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnClickChooseCardAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickAddCardAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnClickConfirmPaymentAndroidViewViewOnClickListener;

    public ActivityStripeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of seven views indexed by
        // the slots above, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityStripeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets the four id'd views it exposes as fields; the 0 is the count of
        // observable fields, as none is watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // The tags the layout uses to find bound views are cleared once those views are held in
        // fields.
        this.chooseCardParent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass at once, so listeners are set as soon as a view model is
        // present; without one, that pass leaves all three views with null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. It replaces any pending bits rather than adding
                // to them, which loses nothing because executeBindings treats 0x1 and 0x2 alike.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.pay.stripe.vm.StripeVM) variable);
        }
        else {
            // Any id other than BR.viewModel is refused, so a caller binding by variable id learns
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.pay.stripe.vm.StripeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; the lock is the same one executeBindings
            // holds while it reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and zeroed in one locked step. A setViewModel arriving during the
            // pass therefore sets a fresh bit and schedules another pass rather than being lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickChooseCardAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickAddCardAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickConfirmPaymentAndroidViewViewOnClickListener = null;
        com.veltavia.pay.stripe.vm.StripeVM viewModel = mViewModel;

        // 0x3 covers both a new view model and invalidateAll. With a null view model the three
        // locals stay null, and the next block removes the click listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel::onClickChooseCard
                viewModelOnClickChooseCardAndroidViewViewOnClickListener = (((mViewModelOnClickChooseCardAndroidViewViewOnClickListener == null) ? (mViewModelOnClickChooseCardAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickChooseCardAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onClickAddCard
                viewModelOnClickAddCardAndroidViewViewOnClickListener = (((mViewModelOnClickAddCardAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAddCardAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickAddCardAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onClickConfirmPayment
                viewModelOnClickConfirmPaymentAndroidViewViewOnClickListener = (((mViewModelOnClickConfirmPaymentAndroidViewViewOnClickListener == null) ? (mViewModelOnClickConfirmPaymentAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickConfirmPaymentAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The listeners are set again even when they are the same cached objects, whose target
            // setValue has just changed.
            this.chooseCardParent.setOnClickListener(viewModelOnClickChooseCardAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnClickAddCardAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelOnClickConfirmPaymentAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.pay.stripe.vm.StripeVM value;
        public OnClickListenerImpl setValue(com.veltavia.pay.stripe.vm.StripeVM value) {
            this.value = value;
            // Returns null for a null view model, so a caller would set no listener at all;
            // executeBindings only calls it with a non-null model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever view model the last setValue stored.
            value.onClickChooseCard(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.pay.stripe.vm.StripeVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.pay.stripe.vm.StripeVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickAddCard(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.pay.stripe.vm.StripeVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.pay.stripe.vm.StripeVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickConfirmPayment(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
