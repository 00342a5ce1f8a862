/*
 * Implements the refund list binding. The constructor walks the inflated tree once into a
 * nine-slot array, keeps the root and one unnamed text view privately, and schedules a first
 * rebind. Setting the view model raises dirty bit 0x1 and requests a rebind. executeBindings then
 * takes and clears the flags under the lock. If either bit is set, it gives the text view a click
 * listener that forwards to the model's onClickRefund. One listener object is created and then
 * reused on later passes.
 */
package com.veltavia.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.order.BR;
import com.veltavia.order.R;

public class ActivityRefundListBindingImpl extends ActivityRefundListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 8 hold the views with ids. Slot 0 is the root, and slot 1 is the text view
        // found without an id.
        sViewsWithIds.put(R.id.refundRecycleList, 2);
        sViewsWithIds.put(R.id.refundDetailParent, 3);
        sViewsWithIds.put(R.id.checkedRefundAmount, 4);
        sViewsWithIds.put(R.id.shippingFee, 5);
        sViewsWithIds.put(R.id.realRefundAmount1, 6);
        sViewsWithIds.put(R.id.refundAmountParent, 7);
        sViewsWithIds.put(R.id.realRefundAmount2, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView1;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnClickRefundAndroidViewViewOnClickListener;

    public ActivityRefundListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the one view without an id, and seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRefundListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to find this view in the tree.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.veltavia.core.widgets.textview.FontTextView) bindings[1];
        // The same tag clearing applies to the text view that receives the click listener.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones starting value drops to just the full-rebind bit, 0x2, which
                // executeBindings treats like a model change.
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
            setViewModel((com.veltavia.order.refund.vm.RefundListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.order.refund.vm.RefundListVM ViewModel) {
        this.mViewModel = ViewModel;
        // Uses the same lock as executeBindings, so a flag raised while a pass copies the flags is
        // not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that viewModel changed, before the rebind
        // is scheduled.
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
            // The flags are copied and cleared in one locked step, so a change arriving later in
            // this method starts a fresh pass. Example: after the constructor the flags are 0x2;
            // setViewModel makes them 0x3; this pass reads 0x3 and leaves 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.order.refund.vm.RefundListVM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickRefundAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the local listener stays null, so any earlier listener is
                // removed from the view.
                if (viewModel != null) {
                    // read viewModel.onClickRefund(View)
                    viewModelOnClickRefundAndroidViewViewOnClickListener = (((mViewModelOnClickRefundAndroidViewViewOnClickListener == null) ? (mViewModelOnClickRefundAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickRefundAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(viewModelOnClickRefundAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.order.refund.vm.RefundListVM value;
        public OnClickListenerImpl setValue(com.veltavia.order.refund.vm.RefundListVM value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener instead of
            // installing one that would call onClickRefund on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRefund(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
