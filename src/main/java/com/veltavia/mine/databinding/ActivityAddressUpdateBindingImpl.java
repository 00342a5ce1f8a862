/*
 * Binds the address-update screen's views to an AddressUpdateVM. A switch mirrors the view model's
 * mIsDef field in both directions, and two clickable views forward clicks to the view model's save
 * and make-default handlers. invalidateAll, setViewModel and onFieldChange each set bits in
 * mDirtyFlags under a lock on this object and ask for a rebind. executeBindings then takes and
 * clears the bits in one locked step and pushes only the marked parts onto the views. The switch's
 * inverse listener closes the loop by writing user toggles back into mIsDef.
 */
package com.veltavia.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.address.ScrollPositionNestedScrollView;
import com.veltavia.mine.address1.vm.AddressUpdateVM;

public class ActivityAddressUpdateBindingImpl extends ActivityAddressUpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get slots 4 to 7 of the bindings array.
        // Slots 0 to 3 hold the root and the three tagged views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.loadingLayout, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.inputContainer, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SwitchButton mboundView2;
    @Nullable
    private OnClickListenerImpl mViewModelOnClickSaveAddressAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickMakeDefaultAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    private InverseBindingListener mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mIsDef.get()
            //         is viewModelMIsDefSet((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView2.isChecked();
            // localize variables for thread safety
            // viewModel.mIsDef
            ObservableField<Boolean> viewModelMIsDef = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddressUpdateVM viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMIsDef = viewModel.mIsDef;

                boolean viewModelMIsDefJavaLangObjectNull = false;
                viewModelMIsDefJavaLangObjectNull = (viewModelMIsDef) != (null);
                if (viewModelMIsDefJavaLangObjectNull) {




                    viewModelMIsDef.set((callbackArg_0));
                }
            }
        }
    };

    public ActivityAddressUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAddressUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; mIsDef is field 0, the index used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[7]
            , (LoadingLayout) bindings[5]
            , (FrameLayout) bindings[1]
            , (ScrollPositionNestedScrollView) bindings[6]
            , (FontTextView) bindings[3]
            , (TitleHeaderBar) bindings[4]
            );
        // Clearing the tags removes the markers the layout used to locate these views during
        // mapping.
        this.makeDefaultParent.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (SwitchButton) bindings[2];
        this.mboundView2.setTag(null);
        this.submit.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x4, so the first executeBindings runs every
        // block, including the one that attaches the switch's inverse listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 alone passes the 0x7, 0x6 and 0x4 masks in executeBindings, so it forces a
            // full refresh.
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
            setViewModel((com.veltavia.mine.address1.vm.AddressUpdateVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.mine.address1.vm.AddressUpdateVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reruns the listener and switch-state blocks but not the 0x4-only block, so
            // the inverse listener is attached once and kept across view model swaps.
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
        // Only a whole-object change notification on mIsDef marks it dirty. Any other property id
        // returns false, so no rebind is queued.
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
            // Reading and zeroing the flags together means a change that arrives during this pass
            // sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMIsDefGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsDef = null;
        com.veltavia.mine.address1.vm.AddressUpdateVM viewModel = mViewModel;
        java.lang.Boolean viewModelMIsDefGetJavaLangObjectNull = null;
        android.view.View.OnClickListener viewModelOnClickSaveAddressAndroidViewViewOnClickListener = null;
        com.veltavia.mine.databinding.ActivityAddressUpdateBindingImpl.OnClickListenerImpl1 viewModelOnClickMakeDefaultAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mIsDef
                    viewModelMIsDef = viewModel.mIsDef;
                }
            // Moves observation onto the current mIsDef, away from any field of an earlier view
            // model; a null field just ends observation.
            updateRegistration(0, viewModelMIsDef);


            if (viewModelMIsDef != null) {
                // read viewModel.mIsDef.get()
                viewModelMIsDefGetJavaLangObjectNull = viewModelMIsDef.get();
            }

                // A null Boolean in mIsDef unboxes to false, so the switch shows unchecked.
                viewModelMIsDefGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsDefGetJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Both listener objects are created once and reused; each setValue call points
                // them at the current view model.
                if (viewModel != null) {
                    // read viewModel::onClickSaveAddress
                    viewModelOnClickSaveAddressAndroidViewViewOnClickListener = (((mViewModelOnClickSaveAddressAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSaveAddressAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickSaveAddressAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickMakeDefault
                    viewModelOnClickMakeDefaultAndroidViewViewOnClickListener = (((mViewModelOnClickMakeDefaultAndroidViewViewOnClickListener == null) ? (mViewModelOnClickMakeDefaultAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickMakeDefaultAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model both listeners stay null here, so clicks are detached from
            // these views.
            this.makeDefaultParent.setOnClickListener(viewModelOnClickMakeDefaultAndroidViewViewOnClickListener);
            this.submit.setOnClickListener(viewModelOnClickSaveAddressAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: mIsDef changes to true, which sets only 0x1. The 0x7 block rereads it and
            // checks the switch, while both 0x6 listener blocks are skipped.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelMIsDefGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.mine.address1.vm.AddressUpdateVM value;
        /**
         * Returns null for a null view model, and executeBindings passes that on, so the view gets
         * no listener rather than one with no target.
         */
        public OnClickListenerImpl setValue(com.veltavia.mine.address1.vm.AddressUpdateVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSaveAddress(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl, but clicks go to the view model's onClickMakeDefault.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.mine.address1.vm.AddressUpdateVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.mine.address1.vm.AddressUpdateVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMakeDefault(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mIsDef
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
