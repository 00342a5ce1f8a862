/*
 * Holds the view references for the large media review screen and tracks whether a rebind is
 * pending. The public constructor has mapBindings walk the inflated tree into a nine-slot array.
 * The private constructor then casts each slot into the parent's view fields, clears the root's
 * tag, attaches the binding to the root view and marks it dirty. The dirty flag is the only
 * mutable state: invalidateAll sets it and hasPendingBindings reads it under the instance lock,
 * and executeBindings zeroes it.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

public class ActivityViewReviewsLargeMediaBindingImpl extends ActivityViewReviewsLargeMediaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager2, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.reviewsRatingStar, 4);
        sViewsWithIds.put(R.id.giveLike, 5);
        sViewsWithIds.put(R.id.giveLikeNum, 6);
        sViewsWithIds.put(R.id.dataAndSpec, 7);
        sViewsWithIds.put(R.id.reviewContent, 8);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityViewReviewsLargeMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityViewReviewsLargeMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's field order, not slot order. For example,
        // R.id.dataAndSpec was put at 7, so bindings[7] is the first view argument. Each index
        // here must match the map above, or the cast picks up the wrong view or fails.
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
            , (com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar) bindings[4]
            , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // mapBindings has already read the tags to find the views, so the root's tag is cleared.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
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
            setViewModel((com.veltavia.goodsdetail.redetail.viewlarge.vm.ViewReviewsLargeMediaVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.goodsdetail.redetail.viewlarge.vm.ViewReviewsLargeMediaVM ViewModel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, so swapping the
        // view model triggers no view update.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
