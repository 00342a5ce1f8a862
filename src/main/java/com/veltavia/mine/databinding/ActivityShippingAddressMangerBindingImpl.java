/*
 * Wires the address-list layout to its ShippingAddressMangerVM. The constructor has mapBindings
 * fill a 5-slot array, passes the title bar, loading layout and list to the parent, and keeps the
 * root and the clickable text view itself. invalidateAll then queues a first pass. mDirtyFlags
 * holds bit 0x1 for a view model change and bit 0x2 for a full invalidation, and executeBindings
 * takes and clears them under the lock. When either bit is set, executeBindings gives the text
 * view in slot 1 a click listener that calls onClickAddAddress on the current view model, or null
 * when there is none. The same listener object is reused across passes.
 */
package com.veltavia.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.mine.BR;
import com.veltavia.mine.R;

public class ActivityShippingAddressMangerBindingImpl extends ActivityShippingAddressMangerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 4 hold the id'd views; slots 0 and 1 are absent here and the constructor
        // reads them as the root LinearLayout and the add-address text view.
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.loadingLayout, 3);
        sViewsWithIds.put(R.id.recycleList, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The only view that gets a binding, the add-address click listener.
     */
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView1;
    // variables
    private OnClickListenerImpl mViewModelOnClickAddAddressAndroidViewViewOnClickListener;

    public ActivityShippingAddressMangerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 covers slot indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityShippingAddressMangerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.veltavia.loading.LoadingLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.veltavia.core.widgets.textview.FontTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues a first pass while mViewModel is still null, so that pass sets the click listener
        // on slot 1 to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which alone still passes the 0x3 check in
                // executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.viewModel is refused with false; a value of the wrong type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.mine.address.vm.ShippingAddressMangerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.mine.address.vm.ShippingAddressMangerVM ViewModel) {
        // Sets the field before the dirty bit, so a pass that sees 0x1 already reads the new view
        // model; the rebind is scheduled, not run at once.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the parent was given 0 local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and zeroing under the lock keeps a concurrent setViewModel from being
            // lost, because its new bit queues another pass.
            mDirtyFlags = 0;
        }
        com.veltavia.mine.address.vm.ShippingAddressMangerVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickAddAddressAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the listener null. For example, after
                // setViewModel(null) the flags are 0x1, this block is skipped, and slot 1's click
                // listener is removed below.
                if (viewModel != null) {
                    // read viewModel.onClickAddAddress
                    viewModelOnClickAddAddressAndroidViewViewOnClickListener = (((mViewModelOnClickAddAddressAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAddAddressAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAddAddressAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs even with a null listener, so a listener tied to an earlier view model is
            // replaced.
            this.mboundView1.setOnClickListener(viewModelOnClickAddAddressAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.mine.address.vm.ShippingAddressMangerVM value;
        public OnClickListenerImpl setValue(com.veltavia.mine.address.vm.ShippingAddressMangerVM value) {
            this.value = value;
            // Returns null for a null view model, so setOnClickListener clears the click instead
            // of keeping a listener that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on to the view model unchanged.
            this.value.onClickAddAddress(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
