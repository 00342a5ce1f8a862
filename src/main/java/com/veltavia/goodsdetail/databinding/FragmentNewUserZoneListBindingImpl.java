/*
 * Connects the new-user zone list views to their binding and tracks whether a rebind is pending.
 * The root is the LoadingLayout, so slot 0 fills loadingLayout directly, and slots 1 and 2 come
 * from the id map. After the casts, the constructor clears the root tag, attaches the binding to
 * the root view and invalidates. setViewModel only stores the value, and executeBindings just
 * clears the dirty flag.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

public class FragmentNewUserZoneListBindingImpl extends FragmentNewUserZoneListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pageRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public FragmentNewUserZoneListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNewUserZoneListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order and slot order agree here: 0, 1, 2.
        super(bindingComponent, root, 0
            , (com.veltavia.loading.LoadingLayout) bindings[0]
            , (com.drake.brv.PageRefreshLayout) bindings[1]
            , (com.veltavia.coreres.widgets.nested.PersistentRecyclerView) bindings[2]
            );
        // The root is loadingLayout, so its tag is cleared once the views are mapped.
        this.loadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a pending pass; requestRebind then schedules executeBindings.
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
        // Returns false for any id other than BR.viewModel, and the value is ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.goodsdetail.newuserzone.fragment.ZoneListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.goodsdetail.newuserzone.fragment.ZoneListVM ViewModel) {
        // No dirty bit is set, so the views are not refreshed on assignment.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no expression reads the view model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
