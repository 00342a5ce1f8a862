/*
 * Connects a NewCardVM to the new-card layout using a dirty bit mask. There are three observable
 * field bits (expire date, cvv, remember flag), one bit for the model itself and one for a full
 * invalidate. setViewModel and onFieldChange set bits under the instance lock and request a
 * rebind. executeBindings then snapshots and clears the mask, reads only the model parts whose
 * bits are set, and pushes text, the checked state and click listeners into the views. Text typed
 * into cvv and expireDate flows back into the model through two inverse binding listeners. Four
 * small listener classes each hold the current model and forward a click to one model method.
 */
package com.veltavia.pay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.pay.BR;
import com.veltavia.pay.R;

public class FragmentNewCardBindingImpl extends FragmentNewCardBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for this.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to indices in the 36-slot bindings array that mapBindings fills. The 28
     * entries here cover slots 8 to 35. Slots 0 to 7 are not listed: they are the root and the
     * views that carry binding expressions, which mapBindings finds by their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardTypeRecycleList, 8);
        sViewsWithIds.put(R.id.cardNumber, 9);
        sViewsWithIds.put(R.id.cardSmallPic, 10);
        sViewsWithIds.put(R.id.cardNumberErrorText, 11);
        sViewsWithIds.put(R.id.expireDateErrorText, 12);
        sViewsWithIds.put(R.id.cvvErrorText, 13);
        sViewsWithIds.put(R.id.billingTitle, 14);
        sViewsWithIds.put(R.id.name, 15);
        sViewsWithIds.put(R.id.mobile, 16);
        sViewsWithIds.put(R.id.address, 17);
        sViewsWithIds.put(R.id.provinceCityDistrict, 18);
        sViewsWithIds.put(R.id.orderNumber, 19);
        sViewsWithIds.put(R.id.retailPrice, 20);
        sViewsWithIds.put(R.id.subtotal, 21);
        sViewsWithIds.put(R.id.shippingFee, 22);
        sViewsWithIds.put(R.id.codFeeParent, 23);
        sViewsWithIds.put(R.id.codFee, 24);
        sViewsWithIds.put(R.id.onlinePaymentDiscountParent, 25);
        sViewsWithIds.put(R.id.onlinePaymentDiscount, 26);
        sViewsWithIds.put(R.id.couponDiscountParent, 27);
        sViewsWithIds.put(R.id.discountTitle, 28);
        sViewsWithIds.put(R.id.couponCode, 29);
        sViewsWithIds.put(R.id.discount, 30);
        sViewsWithIds.put(R.id.yfnPrimeDiscountParent, 31);
        sViewsWithIds.put(R.id.yfnPrimeDiscount, 32);
        sViewsWithIds.put(R.id.walletAmountDiscountParent, 33);
        sViewsWithIds.put(R.id.walletAmountDiscount, 34);
        sViewsWithIds.put(R.id.total, 35);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * These views are used only by the bindings below and so are private: slot 0 root frame, 4 cvv
     * help icon, 6 billing address parent and 7 purchase button.
     */
    @NonNull
    private final android.widget.ImageView cvvHelpIcon;
    @NonNull
    private final android.widget.RelativeLayout billingAddressParent;
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView purchaseButton;
    // variables
    @Nullable
    private com.veltavia.pay.databinding.FragmentNewCardBindingImpl.OnClickListenerImpl mViewModelOnClickChangeBillingAddressAndroidViewViewOnClickListener;
    /**
     * The listener objects are cached across passes. Each is created the first time a pass sees a
     * non-null model, and only its model reference changes afterwards.
     */
    @Nullable
    private com.veltavia.pay.databinding.FragmentNewCardBindingImpl.OnClickListenerImpl1 mViewModelOnClickCvvHelpAndroidViewViewOnClickListener;
    @Nullable
    private com.veltavia.pay.databinding.FragmentNewCardBindingImpl.OnClickListenerImpl2 mViewModelOnClickExpireDateAndroidViewViewOnClickListener;
    @Nullable
    private com.veltavia.pay.databinding.FragmentNewCardBindingImpl.OnClickListenerImpl3 mViewModelOnClickPurchaseAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cvvInverseBindingListener = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher attached to cvv when its text changes, and copies the text
        // into mViewModel.mCvv. If the model or its field is null, the edit stays in the view and
        // is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of mViewModel.mCvv.get()
            //         is mViewModel.mCvv.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cvv);
            // localize variables for thread safety
            // mViewModel
            com.veltavia.pay.stripe.vm.NewCardVM mViewModel = FragmentNewCardBindingImpl.this.mViewModel;
            // mViewModel != null
            boolean mViewModelJavaLangObjectNull = false;
            // mViewModel.mCvv
            androidx.databinding.ObservableField<java.lang.String> mViewModelMCvv = null;
            // mViewModel.mCvv != null
            boolean mViewModelMCvvJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {

                mViewModelMCvv = mViewModel.mCvv;

                mViewModelMCvvJavaLangObjectNull = (mViewModelMCvv) != (null);
                if (mViewModelMCvvJavaLangObjectNull) {


                    // ObservableField.set notifies its callbacks. That reaches onFieldChange
                    // through slot 1, which marks bit 0x2 and schedules setText on cvv with the
                    // value just stored.
                    mViewModelMCvv.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener expireDateInverseBindingListener = new androidx.databinding.InverseBindingListener() {
        // Same pattern as the cvv listener: copies expireDate's text into mViewModel.mExpireDate,
        // which reaches onFieldChange through slot 0 and bit 0x1.
        @Override
        public void onChange() {
            // Inverse of mViewModel.mExpireDate.get()
            //         is mViewModel.mExpireDate.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(expireDate);
            // localize variables for thread safety
            // mViewModel
            com.veltavia.pay.stripe.vm.NewCardVM mViewModel = FragmentNewCardBindingImpl.this.mViewModel;
            // mViewModel != null
            boolean mViewModelJavaLangObjectNull = false;
            // mViewModel.mExpireDate
            androidx.databinding.ObservableField<java.lang.String> mViewModelMExpireDate = null;
            // mViewModel.mExpireDate != null
            boolean mViewModelMExpireDateJavaLangObjectNull = false;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {

                mViewModelMExpireDate = mViewModel.mExpireDate;

                mViewModelMExpireDateJavaLangObjectNull = (mViewModelMExpireDate) != (null);
                if (mViewModelMExpireDateJavaLangObjectNull) {


                    // Writing here goes through the same slot 0 registration that executeBindings
                    // set up, so the field's change loops back into a rebind of expireDate's text.
                    mViewModelMExpireDate.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentNewCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 36 located views, indexed by
        // their tags and by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentNewCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, 0 to 2, that updateRegistration and
        // onFieldChange use below. The casts must follow the base constructor's parameter order
        // exactly.
        super(bindingComponent, root, 3
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[17]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[14]
            , (com.veltavia.coreres.widgets.input.MultiEditText) bindings[9]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[24]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.EditText) bindings[3]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[13]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[30]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[28]
            , (android.widget.EditText) bindings[1]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[12]
            , (android.view.View) bindings[2]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[16]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[15]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[19]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[18]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[20]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[22]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[21]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[35]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[31]
            );
        // The tags on these views served only to locate them in mapBindings. They are cleared so
        // that they remain free for other uses afterwards.
        this.cvv.setTag(null);
        this.expireDate.setTag(null);
        this.expireDateView.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.cvvHelpIcon = (android.widget.ImageView) bindings[4];
        this.cvvHelpIcon.setTag(null);
        this.billingAddressParent = (android.widget.RelativeLayout) bindings[6];
        this.billingAddressParent.setTag(null);
        this.purchaseButton = (com.veltavia.core.widgets.textview.FontTextView) bindings[7];
        this.purchaseButton.setTag(null);
        this.switchButton.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view finds this
        // instance instead of building another.
        setRootTag(root);
        // Forces the first pass to apply every binding, including the one-time text watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4. Every mask tested in executeBindings (0x1f, 0x19, 0x1a, 0x18,
                // 0x1c) includes it, for example 0x19 & 0x10 = 0x10. So this single bit makes
                // every section run, and assigning instead of OR-ing loses nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending. Because the constructor calls invalidateAll,
            // this is true from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic entry point keyed by BR id. It returns false for any id other than viewModel, so
        // a caller can tell that nothing was set.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.pay.stripe.vm.NewCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.pay.stripe.vm.NewCardVM ViewModel) {
        // The new model is stored before the bit is set, so the pass that bit 0x8 schedules reads
        // the new model. Masks 0x19, 0x1a, 0x18 and 0x1c all include 0x8, so swapping models
        // rereads all three fields and rebuilds the listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // made in a row collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for expire
        // date, 1 for cvv, 2 for the remember flag. A true result means the change needs a rebind;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMExpireDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMCvv((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMIsRemember((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMExpireDate(androidx.databinding.ObservableField<java.lang.String> ViewModelMExpireDate, int fieldId) {
        // ObservableField.set notifies with BR._all, so only that id marks the field dirty; any
        // other fieldId is ignored.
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
    private boolean onChangeViewModelMIsRemember(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsRemember, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the mask and zeroing it in one locked step means a change that arrives during
            // this pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMExpireDateGet = null;
        java.lang.String viewModelMCvvGet = null;
        com.veltavia.pay.stripe.vm.NewCardVM viewModel = mViewModel;
        boolean viewModelMIsRememberGet = false;
        com.veltavia.pay.databinding.FragmentNewCardBindingImpl.OnClickListenerImpl viewModelOnClickChangeBillingAddressAndroidViewViewOnClickListener = null;
        com.veltavia.pay.databinding.FragmentNewCardBindingImpl.OnClickListenerImpl1 viewModelOnClickCvvHelpAndroidViewViewOnClickListener = null;
        com.veltavia.pay.databinding.FragmentNewCardBindingImpl.OnClickListenerImpl2 viewModelOnClickExpireDateAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMExpireDate = null;
        com.veltavia.pay.databinding.FragmentNewCardBindingImpl.OnClickListenerImpl3 viewModelOnClickPurchaseAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsRemember = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMCvv = null;

        // 0x1f covers all five flags. If none is set, no model data is read and none of the view
        // blocks below match either.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is flags 0, 3 and 4. The expire date is reread when its field changed, the
            // model was replaced or everything was invalidated. For example, after setViewModel
            // the mask is 0x8 and 0x8 & 0x19 = 0x8, so this block runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mExpireDate
                        viewModelMExpireDate = viewModel.mExpireDate;
                    }
                    // Moves slot 0's observer to the current field and drops the one on the
                    // previous field. With a null model it only drops the old registration, so a
                    // replaced model's field stops triggering rebinds.
                    updateRegistration(0, viewModelMExpireDate);


                    if (viewModelMExpireDate != null) {
                        // read viewModel.mExpireDate.get()
                        viewModelMExpireDateGet = viewModelMExpireDate.get();
                    }
            }
            // 0x1a is flags 1, 3 and 4: the cvv field, the model or a full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCvv
                        viewModelMCvv = viewModel.mCvv;
                    }
                    updateRegistration(1, viewModelMCvv);


                    if (viewModelMCvv != null) {
                        // read viewModel.mCvv.get()
                        viewModelMCvvGet = viewModelMCvv.get();
                    }
            }
            // 0x18 is flags 3 and 4. The listeners depend only on which model is set, so edits to
            // its fields never rebuild them.
            if ((dirtyFlags & 0x18L) != 0) {

                    // With a null model all four locals stay null, and the block at the end of
                    // this method clears the views' click listeners.
                    if (viewModel != null) {
                        // read viewModel::onClickChangeBillingAddress
                        if (mViewModelOnClickChangeBillingAddressAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickChangeBillingAddressAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue returns the same cached object with the new model inside, so
                        // the listener installed on the view keeps its identity between passes.
                        viewModelOnClickChangeBillingAddressAndroidViewViewOnClickListener = mViewModelOnClickChangeBillingAddressAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel::onClickCvvHelp
                        if (mViewModelOnClickCvvHelpAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickCvvHelpAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        viewModelOnClickCvvHelpAndroidViewViewOnClickListener = mViewModelOnClickCvvHelpAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel::onClickExpireDate
                        if (mViewModelOnClickExpireDateAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickExpireDateAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        viewModelOnClickExpireDateAndroidViewViewOnClickListener = mViewModelOnClickExpireDateAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel::onClickPurchase
                        if (mViewModelOnClickPurchaseAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickPurchaseAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                        }
                        viewModelOnClickPurchaseAndroidViewViewOnClickListener = mViewModelOnClickPurchaseAndroidViewViewOnClickListener.setValue(viewModel);
                    }
            }
            // 0x1c is flags 2, 3 and 4: the remember field, the model or a full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mIsRemember
                        viewModelMIsRemember = viewModel.mIsRemember;
                    }
                    updateRegistration(2, viewModelMIsRemember);


                    if (viewModelMIsRemember != null) {
                        // read viewModel.mIsRemember.get()
                        viewModelMIsRememberGet = ViewDataBinding.safeUnbox(viewModelMIsRemember.get());
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null model or a null field value passes null here, which leaves cvv with no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cvv, viewModelMCvvGet);
        }
        // Only flag 4, set by invalidateAll, attaches the watchers. A model swap therefore does
        // not attach them again. This works because the inverse listeners read mViewModel when
        // they fire, not when they are attached.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cvv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cvvInverseBindingListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.expireDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, expireDateInverseBindingListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the same 0x19 mask as the read block above, so viewModelMExpireDateGet has been
            // filled in this pass before it is written to the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireDate, viewModelMExpireDateGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The listener locals are null when the model is null, so these calls remove any
            // earlier click handling.
            this.expireDateView.setOnClickListener(viewModelOnClickExpireDateAndroidViewViewOnClickListener);
            this.cvvHelpIcon.setOnClickListener(viewModelOnClickCvvHelpAndroidViewViewOnClickListener);
            this.billingAddressParent.setOnClickListener(viewModelOnClickChangeBillingAddressAndroidViewViewOnClickListener);
            this.purchaseButton.setOnClickListener(viewModelOnClickPurchaseAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The switch is bound in one direction only: nothing in this class copies the switch's
            // state back into mIsRemember.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchButton, viewModelMIsRememberGet);
        }
    }

    /**
     * Forwards a click on the billing address parent to the model's onClickChangeBillingAddress.
     * One instance is reused, and setValue replaces the model it forwards to.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.pay.stripe.vm.NewCardVM value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChangeBillingAddress(arg0);
        }

        public com.veltavia.pay.databinding.FragmentNewCardBindingImpl.OnClickListenerImpl setValue(com.veltavia.pay.stripe.vm.NewCardVM value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener and clear the view's listener.
            return value == null ? null : this;
        }
    }
    /**
     * Forwards a click on the cvv help icon to the model's onClickCvvHelp; setValue follows the
     * same null rule as OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.pay.stripe.vm.NewCardVM value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCvvHelp(arg0);
        }

        public com.veltavia.pay.databinding.FragmentNewCardBindingImpl.OnClickListenerImpl1 setValue(com.veltavia.pay.stripe.vm.NewCardVM value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards a click on expireDateView to the model's onClickExpireDate; setValue follows the
     * same null rule as OnClickListenerImpl.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.pay.stripe.vm.NewCardVM value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickExpireDate(arg0);
        }

        public com.veltavia.pay.databinding.FragmentNewCardBindingImpl.OnClickListenerImpl2 setValue(com.veltavia.pay.stripe.vm.NewCardVM value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards a click on the purchase button to the model's onClickPurchase; setValue follows the
     * same null rule as OnClickListenerImpl.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.veltavia.pay.stripe.vm.NewCardVM value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPurchase(arg0);
        }

        public com.veltavia.pay.databinding.FragmentNewCardBindingImpl.OnClickListenerImpl3 setValue(com.veltavia.pay.stripe.vm.NewCardVM value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mExpireDate
        flag 1 (0x2L): viewModel.mCvv
        flag 2 (0x4L): viewModel.mIsRemember
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
