/*
 * Wires the add-address layout to its ShippingAddressAddVM. The constructor asks mapBindings to
 * fill an 18-slot array, passes the id'd views to the parent and keeps the root and frame views
 * itself, then calls invalidateAll so that a first binding pass is queued. mDirtyFlags holds the
 * pending work: bit 0x1 is set by setViewModel and bit 0x2 by invalidateAll. executeBindings takes
 * and clears those bits, and when either one is set it gives the make-default frame and the submit
 * view click listeners that call into the current view model. The two listener objects are created
 * once and then reused by pointing them at the new view model.
 */
package com.veltavia.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.mine.BR;
import com.veltavia.mine.R;

public class ActivityShippingAddressAddBindingImpl extends ActivityShippingAddressAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each value is a slot in the bindings array. Slots 0 to 2 are not in this map; the
        // constructor reads them as the root LinearLayout, the make-default FrameLayout and the
        // submit view.
        sViewsWithIds.put(R.id.loadingLayout, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.etCountryRegion, 5);
        sViewsWithIds.put(R.id.etFirstName, 6);
        sViewsWithIds.put(R.id.etLastName, 7);
        sViewsWithIds.put(R.id.etPhoneNumber, 8);
        sViewsWithIds.put(R.id.etEmail, 9);
        sViewsWithIds.put(R.id.etAddress1, 10);
        sViewsWithIds.put(R.id.featureTagList, 11);
        sViewsWithIds.put(R.id.etAddress2, 12);
        sViewsWithIds.put(R.id.etStateProvince, 13);
        sViewsWithIds.put(R.id.etCity, 14);
        sViewsWithIds.put(R.id.etPostZipCode, 15);
        sViewsWithIds.put(R.id.etVatNumber, 16);
        sViewsWithIds.put(R.id.makeDefault, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives the make-default click listener in executeBindings; it has no public field of its
     * own.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // variables
    private OnClickListenerImpl mViewModelOnClickSaveAddressAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickMakeDefaultAndroidViewViewOnClickListener;

    public ActivityShippingAddressAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 covers slot indices 0 through 17, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityShippingAddressAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches onFieldChange always returning false, because no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[10]
            , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[12]
            , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[14]
            , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[5]
            , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[9]
            , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[6]
            , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[7]
            , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[8]
            , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[15]
            , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[13]
            , (com.veltavia.coreres.widgets.etinput.EtInput) bindings[16]
            , (android.view.View) bindings[11]
            , (com.veltavia.loading.LoadingLayout) bindings[3]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[17]
            , (com.veltavia.mine.address.ScrollPositionNestedScrollView) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each captured view's tag so it no longer holds binding data once the view is
        // stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.submit.setTag(null);
        // Marks the root view with this binding so a later bind call on the same root can find it.
        setRootTag(root);
        // Queues the first pass even with no view model; that pass finds mViewModel null and sets
        // both click listeners to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2 alone meets the 0x3 mask in executeBindings, so
                // every binding still runs again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No nested bindings are held, so pending work exists exactly when some dirty bit is
            // still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and any other id returns false; a value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.mine.address.vm.ShippingAddressAddVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.mine.address.vm.ShippingAddressAddVM ViewModel) {
        // The field is written before the dirty bit is set, so a pass that sees bit 0x1 also reads
        // the new view model; requestRebind then schedules the pass instead of running it at once.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setViewModel that runs after this point
            // sets a fresh bit and queues another pass, so no update is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.mine.address.vm.ShippingAddressAddVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickSaveAddressAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickMakeDefaultAndroidViewViewOnClickListener = null;

        // The 0x3 mask covers both bits, so a new view model and a full invalidation lead to the
        // same work.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model both listeners stay null. For example, setViewModel(null)
                // sets flag 0x1, this branch is skipped, and both setOnClickListener calls below
                // receive null and remove the clicks.
                if (viewModel != null) {
                    // read viewModel.onClickSaveAddress
                    viewModelOnClickSaveAddressAndroidViewViewOnClickListener = (((mViewModelOnClickSaveAddressAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSaveAddressAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickSaveAddressAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.onClickMakeDefault
                    viewModelOnClickMakeDefaultAndroidViewViewOnClickListener = (((mViewModelOnClickMakeDefaultAndroidViewViewOnClickListener == null) ? (mViewModelOnClickMakeDefaultAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickMakeDefaultAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Runs even when the listeners are null, so that a listener from an earlier view model is
        // replaced.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(viewModelOnClickMakeDefaultAndroidViewViewOnClickListener);
            this.submit.setOnClickListener(viewModelOnClickSaveAddressAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.mine.address.vm.ShippingAddressAddVM value;
        /**
         * Returns null for a null view model, so the caller passes null to setOnClickListener
         * instead of a listener whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(com.veltavia.mine.address.vm.ShippingAddressAddVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the view model; value is set whenever this listener is
            // attached, because setValue returned this only for a non-null view model.
            this.value.onClickSaveAddress(arg0); 
        }
    }
    /**
     * Works like OnClickListenerImpl but forwards clicks to onClickMakeDefault; it is attached to
     * the FrameLayout in slot 1.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.mine.address.vm.ShippingAddressAddVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.mine.address.vm.ShippingAddressAddVM value) {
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
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
