/*
 * Concrete binding for the fragment_status layout. It looks up the LinearLayout root, the refresh
 * layout and the list by index, then hands the latter two to the base class. setViewModel,
 * directly or through setVariable with BR.viewModel, stores the StatusVM, sets bit 0x1 in
 * mDirtyFlags and requests a rebind. executeBindings reads and clears the flags under the object
 * lock, ending what hasPendingBindings reports, and changes no view.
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
 * The layout binds no expressions; the view model is only stored.
 */
public class FragmentStatusBindingImpl extends FragmentStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The value is the slot in the mapBindings array. The root takes slot 0, so the refresh
        // layout gets 1 and the list gets 2, for the 3 slots requested below.
        sViewsWithIds.put(R.id.smartRefresh, 1);
        sViewsWithIds.put(R.id.recycleView, 2);
    }
    /**
     * The root LinearLayout is held only here, since the base class exposes just the refresh
     * layout and the list.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag links that root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 becomes 0x2, and a rebind stays
                // pending while the value is non-zero.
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
        // Only BR.viewModel is handled. Other ids return false with no change, and a value that is
        // not a StatusVM throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.order.status1.vm.StatusVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.order.status1.vm.StatusVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the bit under the same lock that executeBindings takes to read and clear
            // mDirtyFlags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.order.status1.vm.StatusVM viewModel = mViewModel;
    }
    /**
     * Every bit starts set, so hasPendingBindings is true from construction until the first
     * executeBindings clears the flags.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
