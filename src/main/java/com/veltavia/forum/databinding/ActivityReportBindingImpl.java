/*
 * Concrete binding for activity_report that connects one text view's click to
 * ReportVM.onClickSubmit. setViewModel stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and, if either bit is set,
 * installs or removes the click listener. A single OnClickListenerImpl is created on first need
 * and reused across rebinds, with only its target model replaced.
 */
package com.veltavia.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.forum.BR;
import com.veltavia.forum.R;

public class ActivityReportBindingImpl extends ActivityReportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list has an id here. The root takes slot 0 and the clickable text view takes
        // slot 1 without an id, so mapBindings needs three slots.
        sViewsWithIds.put(R.id.reportRecycleView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView1;
    // variables
    @Nullable
    private ActivityReportBindingImpl.OnClickListenerImpl mViewModelOnClickSubmitAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityReportBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the text view whose clicks go to onClickSubmit; its mapping tag is cleared
        // like the root's.
        this.mboundView1 = (com.veltavia.core.widgets.textview.FontTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so executeBindings runs once. If no model has been set by then,
        // the click listener is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((com.veltavia.forum.report.vm.ReportVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.forum.report.vm.ReportVM ViewModel) {
        // Setting bit 0x1 makes the next executeBindings rebuild the listener.
        // notifyPropertyChanged informs observers of the bindable viewModel.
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
            // Copying and clearing the flags in one locked step means a setViewModel during this
            // pass leaves its own bit set for a further pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.forum.report.vm.ReportVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickSubmitAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers the viewModel bit and the full-rebind bit, so either one rebuilds
        // the listener. For example, flags 0x1 give 0x1 & 0x3 = 1 and the branch runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // For a non-null model, setValue returns the cached instance. For a null model the
                // local stays null, so the listener is removed below.
                if (viewModel != null) {
                    // read viewModel::onClickSubmit
                    viewModelOnClickSubmitAndroidViewViewOnClickListener = (((mViewModelOnClickSubmitAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSubmitAndroidViewViewOnClickListener = new ActivityReportBindingImpl.OnClickListenerImpl()) : mViewModelOnClickSubmitAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null clears any earlier listener, so clicks do nothing while the model is
            // null.
            this.mboundView1.setOnClickListener(viewModelOnClickSubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.forum.report.vm.ReportVM value;
        /**
         * Returns null for a null model, so the caller installs no listener, although the field is
         * still overwritten.
         */
        public OnClickListenerImpl setValue(com.veltavia.forum.report.vm.ReportVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model. This instance is installed only while value
            // is non-null.
            value.onClickSubmit(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
