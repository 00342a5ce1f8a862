/*
 * Applies the StripeAddVM to the card-add layout through a bit mask, mDirtyFlags, and each change
 * that sets a bit is followed by a rebind request. setViewModel sets 0x4, invalidateAll sets 0x8,
 * and changes of the observed mExpireDate and mCvv fields set 0x1 and 0x2 through onFieldChange.
 * executeBindings takes and clears the mask, then redoes only the parts whose test mask shares a
 * set bit. Text typed into the CVV box goes back the other way, through cvvandroidTextAttrChanged
 * into viewModel.mCvv. The four click listeners are holder objects created once and pointed at the
 * current view model.
 */
package com.veltavia.pay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavia.pay.BR;
import com.veltavia.pay.R;

/**
 * Shows mExpireDate and opens the date picker from it, two-way binds the CVV to mCvv, and routes the
 * CVV help, remember and submit views to StripeAddVM.
 */
public class ActivityStripeAddBindingImpl extends ActivityStripeAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no expressions, so they take slots 6 to 8 of the bindings
        // array; slots 0 to 5 are the tagged views that carry expressions.
        sViewsWithIds.put(R.id.cardTypeRecycleList, 6);
        sViewsWithIds.put(R.id.cardNumber, 7);
        sViewsWithIds.put(R.id.cardSmallPic, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView3 and mboundView4 have no id; they receive the CVV-help and remember click
     * listeners in executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnClickExpireDateAndroidViewViewOnClickListener;
    /**
     * Each holder is made on the first binding with a non-null view model and then reused, with
     * only its stored model replaced on later passes.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickCvvHelpAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnClickRememberAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mViewModelOnClickConfirmPaymentAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener cvvandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher installed on cvv; the String read from the view is written
        // into mCvv. That set marks bit 0x2, and the rebind writes the text back through
        // TextViewBindingAdapter.setText, which leaves the view alone when the text is unchanged,
        // so no loop arises.
        @Override
        public void onChange() {
            // Inverse of viewModel.mCvv.get()
            //         is viewModel.mCvv.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(cvv);
            com.veltavia.pay.stripe.vm.StripeAddVM viewModel = mViewModel;
            // With no view model or no mCvv yet, the typed text is not stored anywhere.
            if (viewModel != null && viewModel.mCvv != null) {
                viewModel.mCvv.set(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityStripeAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 sizes the bindings array for slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityStripeAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is viewModel.mExpireDate, slot 1 viewModel.mCvv.
        super(bindingComponent, root, 2
            , (com.veltavia.coreres.widgets.input.MultiEditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Once mapBindings has run, the binding tags are no longer needed and are cleared.
        // setRootTag then stores this binding on the root so a later bind() on it can find it.
        this.cvv.setTag(null);
        this.expireDate.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.submit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every test mask in executeBindings (0xf, 0xd, 0xe, 0xc and
                // 0x8), so a full pass follows, and it replaces the all-ones start value. Only 0x8
                // installs the CVV watcher, so the watcher is set up on the first pass and on each
                // later invalidateAll.
                mDirtyFlags = 0x8L;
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
        // Any id other than BR.viewModel returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.pay.stripe.vm.StripeAddVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.pay.stripe.vm.StripeAddVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in 0xd, 0xe and 0xc but not in 0x8. A new model therefore re-reads and
            // re-registers both fields, updates both texts and rebinds the four listeners, yet the
            // CVV watcher stays as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for mExpireDate and 1 for mCvv;
        // true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMExpireDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMCvv((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMExpireDate(androidx.databinding.ObservableField<java.lang.String> ViewModelMExpireDate, int fieldId) {
        // ObservableField.set notifies with BR._all, so that is the change that counts; any other
        // id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCvv(androidx.databinding.ObservableField<java.lang.String> ViewModelMCvv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock keeps bits set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelMExpireDate = null;
        java.lang.String viewModelMExpireDateGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMCvv = null;
        java.lang.String viewModelMCvvGet = null;
        android.view.View.OnClickListener viewModelOnClickExpireDateAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickCvvHelpAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickRememberAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickConfirmPaymentAndroidViewViewOnClickListener = null;
        com.veltavia.pay.stripe.vm.StripeAddVM viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.mExpireDate
                viewModelMExpireDate = viewModel.mExpireDate;
                // read viewModel.mCvv
                viewModelMCvv = viewModel.mCvv;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // updateRegistration moves the slot-0 listener to the field now on the model,
                // dropping the old one; with no model it stops listening. Example: a mask of 0x2
                // gives 0x2 & 0xd = 0, so expiry is neither re-read nor set, while 0x2 & 0xe = 0x2
                // updates the CVV.
                updateRegistration(0, viewModelMExpireDate);
                if (viewModelMExpireDate != null) {
                    viewModelMExpireDateGet = viewModelMExpireDate.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                updateRegistration(1, viewModelMCvv);
                if (viewModelMCvv != null) {
                    viewModelMCvvGet = viewModelMCvv.get();
                }
            }
            // Listeners are built only for a non-null model; otherwise all four stay null and the
            // views below lose their click listeners.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                viewModelOnClickExpireDateAndroidViewViewOnClickListener = (((mViewModelOnClickExpireDateAndroidViewViewOnClickListener == null) ? (mViewModelOnClickExpireDateAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickExpireDateAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnClickCvvHelpAndroidViewViewOnClickListener = (((mViewModelOnClickCvvHelpAndroidViewViewOnClickListener == null) ? (mViewModelOnClickCvvHelpAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickCvvHelpAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnClickRememberAndroidViewViewOnClickListener = (((mViewModelOnClickRememberAndroidViewViewOnClickListener == null) ? (mViewModelOnClickRememberAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickRememberAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnClickConfirmPaymentAndroidViewViewOnClickListener = (((mViewModelOnClickConfirmPaymentAndroidViewViewOnClickListener == null) ? (mViewModelOnClickConfirmPaymentAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnClickConfirmPaymentAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireDate, viewModelMExpireDateGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cvv, viewModelMCvvGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher reports CVV edits through cvvandroidTextAttrChanged; it is installed
            // only when bit 0x8 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cvv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cvvandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.expireDate.setOnClickListener(viewModelOnClickExpireDateAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelOnClickCvvHelpAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelOnClickRememberAndroidViewViewOnClickListener);
            this.submit.setOnClickListener(viewModelOnClickConfirmPaymentAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.pay.stripe.vm.StripeAddVM value;
        /**
         * Returning null for a null model lets the caller attach no listener at all. The other
         * three holders work the same way, each calling one click method of the model.
         */
        public OnClickListenerImpl setValue(com.veltavia.pay.stripe.vm.StripeAddVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickExpireDate(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.pay.stripe.vm.StripeAddVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.pay.stripe.vm.StripeAddVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickCvvHelp(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.pay.stripe.vm.StripeAddVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.pay.stripe.vm.StripeAddVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickRemember(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.veltavia.pay.stripe.vm.StripeAddVM value;
        public OnClickListenerImpl3 setValue(com.veltavia.pay.stripe.vm.StripeAddVM value) {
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
        flag 0 (0x1L): viewModel.mExpireDate
        flag 1 (0x2L): viewModel.mCvv
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
