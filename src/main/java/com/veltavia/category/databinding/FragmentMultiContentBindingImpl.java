/*
 * Binds fragment_multi_content: a root FrameLayout and the multiRecycleList recycler found by id,
 * plus a MultiContentVM variable. setVariable accepts only BR.viewModel and routes it to
 * setViewModel. setViewModel stores the value without setting a dirty flag or requesting a rebind.
 * invalidateAll sets flag 0x2, the full-rebind flag, and executeBindings clears all flags.
 */
package com.veltavia.category.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.category.BR;
import com.veltavia.category.R;

public class FragmentMultiContentBindingImpl extends FragmentMultiContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 for multiRecycleList; it must match the RecyclerView cast in the private
        // constructor.
        sViewsWithIds.put(R.id.multiRecycleList, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMultiContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and multiRecycleList at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMultiContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty last, once the views and root tag are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; bit 0x1 belongs to viewModel, which setViewModel
                // never sets.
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
        // BR.viewModel is 1. An object that is not a MultiContentVM throws ClassCastException on
        // the cast, while null passes and clears the stored model.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.category.category.vm.MultiContentVM) variable);
            return true;
        }
        // false tells the caller this binding has no variable with that id.
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.category.category.vm.MultiContentVM ViewModel) {
        // Only stored: the layout reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (count 0 given to super), so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the pending flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
