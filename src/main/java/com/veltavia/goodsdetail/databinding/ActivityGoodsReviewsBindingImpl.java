/*
 * Concrete binding for the goods-reviews layout with no bound expressions. It maps nine ids to
 * slots, passes those views to the parent and keeps a dirty mask that executeBindings only clears.
 * setViewModel stores the model without setting a dirty bit or asking for a rebind. onFieldChange
 * returns false because no observable fields are registered, so view-model changes never update
 * views through this binding.
 */
package com.veltavia.goodsdetail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

public class ActivityGoodsReviewsBindingImpl extends ActivityGoodsReviewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 are the public views. Slot 0 is not listed: the constructor reads it as the
        // root FrameLayout, mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingLayout, 1);
        sViewsWithIds.put(R.id.smartRefresh, 2);
        sViewsWithIds.put(R.id.reviewsRecycleList, 3);
        sViewsWithIds.put(R.id.picsBannerParent, 4);
        sViewsWithIds.put(R.id.picsBanner, 5);
        sViewsWithIds.put(R.id.numberIndicator, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.dataAndSpec, 8);
        sViewsWithIds.put(R.id.reviewContent, 9);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityGoodsReviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, covering indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which matches the onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.veltavia.loading.LoadingLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.veltavia.goodsdetail.goodsreviews.ReviewNumIndicator) bindings[6]
            , (com.youth.banner.Banner) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding sets, and executeBindings discards it without
                // touching any view.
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
        // Only the viewModel id is accepted. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.goodsdetail.goodsreviews.vm.GoodsReviewsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.goodsdetail.goodsreviews.vm.GoodsReviewsVM ViewModel) {
        // Only stores the model. No dirty bit is set and no rebind is requested, so nothing else
        // reacts to the change.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the mask is the whole rebind, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
