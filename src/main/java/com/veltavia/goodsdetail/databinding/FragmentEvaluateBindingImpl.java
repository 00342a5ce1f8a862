/*
 * Fills the evaluate fragment's binding with its views and tracks a pending-rebind flag. The
 * layout root is the LoadingLayout itself, so slot 0 goes straight into the loadingLayout field
 * and no separate root field exists. Slots 1 and 2 come from the id map. The view model is only
 * stored; the dirty flag follows invalidateAll, hasPendingBindings and executeBindings as the only
 * changing state.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

public class FragmentEvaluateBindingImpl extends FragmentEvaluateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.smartRefresh, 1);
        sViewsWithIds.put(R.id.evaluateRecycleView, 2);
    }

    public FragmentEvaluateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEvaluateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow field order: the recycler view in slot 2 comes before the root in
        // slot 0 and the refresh layout in slot 1.
        super(bindingComponent, root, 0
            , (com.veltavia.coreres.widgets.nested.PersistentRecyclerView) bindings[2]
            , (com.veltavia.loading.LoadingLayout) bindings[0]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        // Here the root is loadingLayout, so its tag is cleared once mapping is done.
        this.loadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules a pass that ends in executeBindings, which clears the flag.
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
        // Only BR.viewModel is accepted; other ids return false and leave the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.goodsdetail.evaluate.vm.EvaluateVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.goodsdetail.evaluate.vm.EvaluateVM ViewModel) {
        // Stores the reference without marking anything dirty, so no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
