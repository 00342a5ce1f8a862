/*
 * Binds the follow-screen layout. A static table maps five view ids to slots 1 to 5 of the array
 * that mapBindings fills, and slot 0 holds the root LinearLayout. The private constructor passes
 * those slots to the FragmentFollowBinding superclass in parameter order, not slot order.
 * invalidateAll marks work as pending in mDirtyFlags and requests a rebind. executeBindings only
 * clears those flags, because no view here takes a value from the view model.
 */
package com.veltavia.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.forum.BR;
import com.veltavia.forum.R;

public class FragmentFollowBindingImpl extends FragmentFollowBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The key is the view id and the value is the slot in the bindings array. These slots must
     * stay in step with the casts in the private constructor; for example, coordinator sits at
     * slot 5 but is passed first, as the nested-scroll layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.forumPostRecycleView, 2);
        sViewsWithIds.put(R.id.loadingLayout, 3);
        sViewsWithIds.put(R.id.smartRefresh, 4);
        sViewsWithIds.put(R.id.coordinator, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 must be at least one more than the highest slot in sViewsWithIds, since
        // slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.veltavia.qmui.nestedScroll.QMUIContinuousNestedScrollLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.veltavia.loading.LoadingLayout) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that marked the root for mapping, now that the view is held in a
        // field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag so the first executeBindings runs before the binding is used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x2 is the catch-all flag in the mapping below, so
                // any pending viewModel bit becomes part of one full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is nonzero only between an invalidate and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.forum.follow.vm.FollowVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.forum.follow.vm.FollowVM ViewModel) {
        // Only stores the reference. No view in this layout reads the view model, so no dirty bit
        // is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and there is no change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views, so resetting the flags is the whole rebind;
            // hasPendingBindings then returns false.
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
