/*
 * Concrete binding for activity_select_product that routes clicks on the confirm label to
 * SelectProductVM.onClickConfirm. setViewModel stores the model, sets dirty bit 0x1 and requests a
 * rebind. executeBindings snapshots and clears the flags under the lock. When bit 0x1 or 0x2 is
 * set, it installs a listener for a non-null model or clears it for null, and one
 * OnClickListenerImpl is reused throughout with only its target model changing.
 */
package com.veltavia.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.forum.BR;
import com.veltavia.forum.R;

public class ActivitySelectProductBindingImpl extends ActivitySelectProductBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 2 to 6. Slot 0 is the root and slot 1 is the confirm label, which has no
        // entry here, so mapBindings needs seven slots.
        sViewsWithIds.put(R.id.navigationBar, 2);
        sViewsWithIds.put(R.id.selectProductNum, 3);
        sViewsWithIds.put(R.id.recycleView, 4);
        sViewsWithIds.put(R.id.magicIndicator, 5);
        sViewsWithIds.put(R.id.viewPager2, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private ActivitySelectProductBindingImpl.OnClickListenerImpl mViewModelOnClickConfirmAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySelectProductBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySelectProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot goes to the parameter of its view: 1 confirm, 5 indicator, 2 navigation bar, 4
        // list, 3 selectProductNum, 6 pager.
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (com.veltavia.core.widgets.toolbar.NavigationBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // confirm is a bound view, so its mapping tag is cleared, as the root's is.
        this.confirm.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the listener state is set even before any model is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-rebind bit, which executeBindings
                // treats like a model change.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.forum.edits.selectproduct.vm.SelectProductVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 makes the next pass rebuild the listener. notifyPropertyChanged informs observers of
     * the bindable viewModel.
     */
    public void setViewModel(@Nullable com.veltavia.forum.edits.selectproduct.vm.SelectProductVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags in one locked step means a setViewModel during the
            // pass leaves its bit for a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.forum.edits.selectproduct.vm.SelectProductVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickConfirmAndroidViewViewOnClickListener = null;

        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the branch runs. With flags
        // 0 it is skipped and the current listener is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the local null, which clears the listener below.
                if (viewModel != null) {
                    // read viewModel::onClickConfirm
                    viewModelOnClickConfirmAndroidViewViewOnClickListener = (((mViewModelOnClickConfirmAndroidViewViewOnClickListener == null) ? (mViewModelOnClickConfirmAndroidViewViewOnClickListener = new ActivitySelectProductBindingImpl.OnClickListenerImpl()) : mViewModelOnClickConfirmAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Replaces the confirm label's listener on every dirty pass, which includes removing
            // it.
            this.confirm.setOnClickListener(viewModelOnClickConfirmAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.forum.edits.selectproduct.vm.SelectProductVM value;
        /**
         * Null in gives null out, so a listener that wraps a null model is never installed.
         */
        public OnClickListenerImpl setValue(com.veltavia.forum.edits.selectproduct.vm.SelectProductVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the model's onClickConfirm.
            value.onClickConfirm(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
