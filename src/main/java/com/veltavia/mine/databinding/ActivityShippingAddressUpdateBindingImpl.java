/*
 * Binds the shipping-address update screen to a ShippingAddressUpdateVM. The view model's mIsDef
 * observable drives a switch in both directions, and its onClickMakeDefault and onClickSaveAddress
 * handlers are wired to makeDefaultParent and submit. Each change is recorded as a bit in
 * mDirtyFlags: 0x1 for an mIsDef change, 0x2 for a new view model and 0x4 for full invalidation.
 * requestRebind later runs executeBindings, which reads and clears the bits and refreshes only
 * what they cover. The constructor ends with invalidateAll so that the first pass reads every
 * value and installs the switch's change listener.
 */
package com.veltavia.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.mine.BR;
import com.veltavia.mine.R;

public class ActivityShippingAddressUpdateBindingImpl extends ActivityShippingAddressUpdateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id go to binding slots 4 to 17. Slots 0 to 3 hold the root,
        // makeDefaultParent, the switch and submit. Each slot must match its cast in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loadingLayout, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.etCountryRegion, 6);
        sViewsWithIds.put(R.id.etFirstName, 7);
        sViewsWithIds.put(R.id.etLastName, 8);
        sViewsWithIds.put(R.id.etPhoneNumber, 9);
        sViewsWithIds.put(R.id.etEmail, 10);
        sViewsWithIds.put(R.id.etAddress1, 11);
        sViewsWithIds.put(R.id.featureTagList, 12);
        sViewsWithIds.put(R.id.etAddress2, 13);
        sViewsWithIds.put(R.id.etStateProvince, 14);
        sViewsWithIds.put(R.id.etCity, 15);
        sViewsWithIds.put(R.id.etPostZipCode, 16);
        sViewsWithIds.put(R.id.etVatNumber, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.kyleduo.switchbutton.SwitchButton mboundView2;
    // listeners
    private OnClickListenerImpl mViewModelOnClickSaveAddressAndroidViewViewOnClickListener;
    /**
     * Listener objects are cached across passes, and each pass only points them at the current
     * view model through setValue.
     */
    private OnClickListenerImpl1 mViewModelOnClickMakeDefaultAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mIsDef.get()
            //         is viewModel.mIsDef.set((boolean) androidCheckedValue)
            boolean androidCheckedValue = mboundView2.isChecked();
            com.veltavia.mine.address.vm.ShippingAddressUpdateVM viewModel = mViewModel;
            // The toggle is dropped when there is no view model or no mIsDef field. Otherwise
            // setting mIsDef notifies the field, which marks bit 0x1 and schedules a pass that
            // writes the same value back to the switch.
            if (viewModel != null) {
                androidx.databinding.ObservableField<Boolean> viewModelMIsDef = viewModel.mIsDef;
                if (viewModelMIsDef != null) {
                    viewModelMIsDef.set((boolean) androidCheckedValue);
                }
            }
        }
    };


    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityShippingAddressUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 18-slot array, indices 0 to 17, which the private constructor then
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityShippingAddressUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding tracks, matching local field id 0 used
        // for mIsDef.
        super(bindingComponent, root, 1
                , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[11]
                , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[13]
                , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[15]
                , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[6]
                , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[10]
                , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[7]
                , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[8]
                , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[9]
                , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[16]
                , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[14]
                , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[17]
                , (android.view.View) bindings[12]
                , (com.veltavia.loading.LoadingLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[1]
                , (com.veltavia.mine.address.ScrollPositionNestedScrollView) bindings[5]
                , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
        );
        this.makeDefaultParent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.kyleduo.switchbutton.SwitchButton) bindings[2];
        this.mboundView2.setTag(null);
        this.submit.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x4, the only case that installs the switch's inverse
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in because 0x4 falls inside every mask
                // tested in executeBindings, so one pass refreshes everything.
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
        // Only the viewModel variable is known here; any other id changes nothing and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.mine.address.vm.ShippingAddressUpdateVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.mine.address.vm.ShippingAddressUpdateVM ViewModel) {
        // The field is assigned before the bit is set, so the pass started by requestRebind reads
        // the new view model. A null view model unchecks the switch and clears both click
        // listeners.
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
                return onChangeViewModelMIsDef((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMIsDef(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsDef, int fieldId) {
        // ObservableField reports a set as a change to all properties, so only that id marks the
        // switch dirty; a specific property id returns false.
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
            // Flags are copied and cleared under the lock, so changes that arrive during this pass
            // set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMIsDefGet = false;
        java.lang.Boolean viewModelMIsDef = null;
        com.veltavia.mine.address.vm.ShippingAddressUpdateVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsDef1 = null;
        OnClickListenerImpl viewModelOnClickSaveAddressAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickMakeDefaultAndroidViewViewOnClickListener = null;

        // Any bit means the switch value is recomputed; the nested 0x6 test (new view model or
        // full invalidation) also refreshes the click listeners.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mIsDef
                    viewModelMIsDef1 = viewModel.mIsDef;
                }
                // Registers mIsDef as local field 0 so its changes reach onFieldChange. With no
                // view model this passes null and drops any earlier registration.
                updateRegistration(0, viewModelMIsDef1);


                // A missing field and a null Boolean both end as false through safeUnbox, so the
                // switch shows unchecked.
                if (viewModelMIsDef1 != null) {
                    // read viewModel.mIsDef.get()
                    viewModelMIsDef = viewModelMIsDef1.get();
                }


                // read safeUnbox(viewModel.mIsDef.get())
                viewModelMIsDefGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsDef);
            if((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onClickSaveAddress
                        if (mViewModelOnClickSaveAddressAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickSaveAddressAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        viewModelOnClickSaveAddressAndroidViewViewOnClickListener = mViewModelOnClickSaveAddressAndroidViewViewOnClickListener.setValue(viewModel);

                        // read viewModel::onClickMakeDefault
                        if (mViewModelOnClickMakeDefaultAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickMakeDefaultAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        viewModelOnClickMakeDefaultAndroidViewViewOnClickListener = mViewModelOnClickMakeDefaultAndroidViewViewOnClickListener.setValue(viewModel);
                    }

            }
        }
        // Without a view model both locals stay null, so the two click listeners are removed.
        if ((dirtyFlags & 0x6L) != 0) {

            this.makeDefaultParent.setOnClickListener(((android.view.View.OnClickListener)viewModelOnClickMakeDefaultAndroidViewViewOnClickListener));
            this.submit.setOnClickListener(((android.view.View.OnClickListener)viewModelOnClickSaveAddressAndroidViewViewOnClickListener));
        }
        // For example, after the user turns the switch on, this pass sees dirtyFlags 0x1. The 0x7
        // test matches and the switch is set to true, while the 0x6 and 0x4 tests miss and the
        // listeners stay as they were.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelMIsDefGet);
        }
        // Installed once on full invalidation; it stays attached across view model changes and
        // reads mViewModel on each toggle.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.mine.address.vm.ShippingAddressUpdateVM value;
        public OnClickListenerImpl setValue(com.veltavia.mine.address.vm.ShippingAddressUpdateVM value) {
            this.value = value;
            // Returning null for a null view model lets executeBindings clear the click listener
            // instead of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSaveAddress(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.mine.address.vm.ShippingAddressUpdateVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.mine.address.vm.ShippingAddressUpdateVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMakeDefault(arg0); 
        }
    }
}
