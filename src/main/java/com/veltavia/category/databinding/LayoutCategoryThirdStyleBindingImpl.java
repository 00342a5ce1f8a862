/*
 * Binds a layout whose root is a LinearLayout holding a ViewPager2 (categoryContent) and a
 * RecyclerView (categoryNameRecycleList), exposing both as views. The category view model can be
 * set through setVariable or setViewModel, but it is only kept, and no expression reads it. A
 * rebind request sets a dirty flag, and executeBindings simply clears it.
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

public class LayoutCategoryThirdStyleBindingImpl extends LayoutCategoryThirdStyleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These entries give the slots mapBindings fills in the bindings array: slot 0 is the
        // root, categoryContent is slot 1 and categoryNameRecycleList is slot 2.
        sViewsWithIds.put(R.id.categoryContent, 1);
        sViewsWithIds.put(R.id.categoryNameRecycleList, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutCategoryThirdStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCategoryThirdStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means the binding watches no observable fields, so onFieldChange never has a field
        // to report.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the inflated root carried, so the view is not read as an unbound layout
        // again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag the layout has, so hasPendingBindings answers true until
                // executeBindings runs and sets the flags back to 0.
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
        // Only the viewModel variable id is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.category.category.vm.CategoryVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.category.category.vm.CategoryVM ViewModel) {
        // Only stored: the layout reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
