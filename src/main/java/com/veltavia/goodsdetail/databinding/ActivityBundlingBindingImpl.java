/*
 * Concrete binding for activity_bundling, where a FontTextView without an id gets a click listener
 * that calls BundlingVM.onClickBatchAddToBag. setViewModel stores the model, sets dirty bit 0x1,
 * notifies observers and requests a rebind. executeBindings later reads the bits and, when bit 0x1
 * or 0x2 is set, reattaches the listener. One OnClickListenerImpl is created lazily and reused
 * across passes, with only its target swapped.
 */
package com.veltavia.goodsdetail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

public class ActivityBundlingBindingImpl extends ActivityBundlingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is left for the untagged FontTextView that carries the click binding, so the
        // named views use slots 2 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvList, 2);
        sViewsWithIds.put(R.id.bundlingTotalPrice, 3);
        sViewsWithIds.put(R.id.bundlingDistancePrice, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bound from slot 1; receives the batch add-to-bag click listener.
     */
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView1;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnClickBatchAddToBagAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBundlingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBundlingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.veltavia.core.widgets.textview.FontTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, the catch-all bit, which the 0x3 mask below also matches, so a full
                // invalidation reattaches the listener.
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
            setViewModel((com.veltavia.goodsdetail.redetail.bundling.BundlingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.goodsdetail.redetail.bundling.BundlingVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the new model; the lock matches the one executeBindings uses to read
            // and clear the bits.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one value even if setViewModel runs meanwhile.
        com.veltavia.goodsdetail.redetail.bundling.BundlingVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickBatchAddToBagAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers the viewModel bit and the catch-all bit: after setViewModel alone the
        // flags are 0x1, and 0x1 & 0x3 is 1, so this branch runs.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the listener stays null, so the click listener on mboundView1
                // is cleared.
                if (viewModel != null) {
                    // read viewModel::onClickBatchAddToBag
                    viewModelOnClickBatchAddToBagAndroidViewViewOnClickListener = (((mViewModelOnClickBatchAddToBagAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBatchAddToBagAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickBatchAddToBagAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(viewModelOnClickBatchAddToBagAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.bundling.BundlingVM value;
        /**
         * Returns null for a null model so no listener is attached, otherwise this.
         */
        public OnClickListenerImpl setValue(com.veltavia.goodsdetail.redetail.bundling.BundlingVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click with the clicked view; value is set by setValue before the
            // listener is attached.
            this.value.onClickBatchAddToBag(view);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
