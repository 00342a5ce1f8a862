/*
 * Concrete binding for the review-evaluate fragment layout, whose view model is an EvaluateVM. The
 * constructor maps the tree into ten slots. Slot 0 is the root FrameLayout, kept here; slots 1 to
 * 9 are the loading layout, the refresh layout, the list, the banner pieces, the indicator and the
 * text views, all passed to the parent. Dirty bits in a single long schedule and clear passes
 * under synchronized(this), but executeBindings writes nothing to the views and setViewModel only
 * stores its argument.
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

public class FragmentReviewEvaluateBindingImpl extends FragmentReviewEvaluateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; slot 0 is taken by the root, so the ids
        // use 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingLayout, 1);
        sViewsWithIds.put(R.id.smartRefresh, 2);
        sViewsWithIds.put(R.id.evaluateRecycleView, 3);
        sViewsWithIds.put(R.id.picsBannerParent, 4);
        sViewsWithIds.put(R.id.picsBanner, 5);
        sViewsWithIds.put(R.id.numberIndicator, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.dataAndSpec, 8);
        sViewsWithIds.put(R.id.reviewContent, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentReviewEvaluateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the root plus the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentReviewEvaluateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in field-name order, not slot order: dataAndSpec from slot 8 comes first
        // and smartRefresh from slot 2 comes last; swapping two would cast a slot to the wrong
        // view type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.veltavia.loading.LoadingLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.veltavia.goodsdetail.goodsreviews.ReviewNumIndicator) bindings[6]
            , (com.youth.banner.Banner) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending so the first executeBindings runs.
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
        // Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.goodsdetail.redetail.vm.EvaluateVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.goodsdetail.redetail.vm.EvaluateVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and zero under one lock so bits set later are kept for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
