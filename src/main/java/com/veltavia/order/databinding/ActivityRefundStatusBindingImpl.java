/*
 * Implements the refund status binding. One tree walk fills five slots: the root, the order-detail
 * text view, the image and two status texts. Setting the view model raises bit 0x1 and requests a
 * rebind. executeBindings then installs a reused click listener on the order-detail view that
 * forwards clicks to the model's onClickViewOrderDetail. With no model set, the listener is
 * removed.
 */
package com.veltavia.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.order.BR;
import com.veltavia.order.R;

public class ActivityRefundStatusBindingImpl extends ActivityRefundStatusBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the ids used as plain lookups are listed here; slot 1, the order-detail view, is
        // located without an entry.
        sViewsWithIds.put(R.id.statusImage, 2);
        sViewsWithIds.put(R.id.statusInformation, 3);
        sViewsWithIds.put(R.id.statusDescription, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnClickViewOrderDetailAndroidViewViewOnClickListener;

    public ActivityRefundStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the order-detail view, and three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRefundStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the lookup tag on the order-detail view, the one view that gets a listener.
        this.viewOrderDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor's call leaves only bit 0x2, so the first pass still runs even
                // with no model set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while either bit is still set.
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
            // A value of the wrong type throws ClassCastException; ids other than viewModel return
            // false.
            setViewModel((com.veltavia.order.refund.vm.RefundStatusVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.order.refund.vm.RefundStatusVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the same lock the bindings pass uses to read and reset the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules the pass; several setViewModel calls before it runs collapse into one pass
        // that reads the latest model.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing together means a model set during this pass raises a bit that a
            // later pass handles. Example: constructor 0x2, setViewModel 0x3, this pass reads 0x3
            // and leaves 0.
            mDirtyFlags = 0;
        }
        com.veltavia.order.refund.vm.RefundStatusVM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickViewOrderDetailAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the listener variable null, so the order-detail view loses
                // any earlier listener.
                if (viewModel != null) {
                    // read viewModel.onClickViewOrderDetail(android.view.View)
                    viewModelOnClickViewOrderDetailAndroidViewViewOnClickListener = (((mViewModelOnClickViewOrderDetailAndroidViewViewOnClickListener == null) ? (mViewModelOnClickViewOrderDetailAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickViewOrderDetailAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.viewOrderDetail.setOnClickListener(viewModelOnClickViewOrderDetailAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.order.refund.vm.RefundStatusVM value;
        public OnClickListenerImpl setValue(com.veltavia.order.refund.vm.RefundStatusVM value) {
            this.value = value;
            // A null model yields null, so no listener is installed that would call
            // onClickViewOrderDetail on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickViewOrderDetail(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
