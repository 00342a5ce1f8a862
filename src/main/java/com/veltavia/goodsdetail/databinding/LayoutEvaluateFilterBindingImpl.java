/*
 * Connects the review filter layout to a GoodsReviewsVM, so that all five filter tabs (all,
 * photos, recent, helpful, critical) send clicks to the model's onClickFilter along with the
 * tapped view. The rating and percent views are only mapped and get no values from this binding.
 * setViewModel marks bit 0x1 and invalidateAll marks bit 0x2, and each requests a rebind.
 * executeBindings takes and clears the flags under the binding's lock, then attaches or removes
 * the shared listener on all five tabs. A single OnClickListenerImpl is reused across rebinds and
 * pointed at the current model.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

public class LayoutEvaluateFilterBindingImpl extends LayoutEvaluateFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views mapped by id take slots 6 to 17. Slots 1 to 5 are the tabs, found through their
        // binding tags, and slot 0 is the root FrameLayout, hence 18 slots in mapBindings.
        sViewsWithIds.put(R.id.reviewsRatingStarNumber, 6);
        sViewsWithIds.put(R.id.reviewsRatingStar, 7);
        sViewsWithIds.put(R.id.percent5, 8);
        sViewsWithIds.put(R.id.percentNumber5, 9);
        sViewsWithIds.put(R.id.percent4, 10);
        sViewsWithIds.put(R.id.percentNumber4, 11);
        sViewsWithIds.put(R.id.percent3, 12);
        sViewsWithIds.put(R.id.percentNumber3, 13);
        sViewsWithIds.put(R.id.percent2, 14);
        sViewsWithIds.put(R.id.percentNumber2, 15);
        sViewsWithIds.put(R.id.percent1, 16);
        sViewsWithIds.put(R.id.percentNumber1, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mViewModelOnClickFilterAndroidViewViewOnClickListener;

    public LayoutEvaluateFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutEvaluateFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[1]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[4]
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[16]
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[14]
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[12]
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[10]
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[8]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[17]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[15]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[13]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[11]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[9]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
            , (com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar) bindings[7]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
            );
        // The five tabs were found through binding tags; those tags are cleared once the views are
        // in the array.
        this.all.setTag(null);
        this.critical.setTag(null);
        this.helpful.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.photos.setTag(null);
        this.recent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with bit 0x2, so the first rebind goes
                // through the same branch as a model change.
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
            // Only BR.viewModel is accepted, and the value must be a GoodsReviewsVM or the cast
            // throws.
            setViewModel((com.veltavia.goodsdetail.redetail.fragment.vm.GoodsReviewsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.goodsdetail.redetail.fragment.vm.GoodsReviewsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that viewModel changed; the views themselves update only
        // when the requested rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.goodsdetail.redetail.fragment.vm.GoodsReviewsVM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickFilterAndroidViewViewOnClickListener = null;

        // Example: setViewModel(vm) leaves the flags at 0x1, and 0x1 & 0x3 = 1, so the listener is
        // pointed at vm; after invalidateAll the flags are 0x2 and the same refresh happens.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // one reused listener forwards clicks to viewModel.onClickFilter
                    if (this.mViewModelOnClickFilterAndroidViewViewOnClickListener == null) {
                        this.mViewModelOnClickFilterAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the listener itself for a non-null model, so the local
                    // holds the shared instance.
                    viewModelOnClickFilterAndroidViewViewOnClickListener = this.mViewModelOnClickFilterAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // One listener serves all five tabs, so onClickFilter has to tell them apart by the
            // view it receives; with a null model, each tab's listener is set to null.
            this.all.setOnClickListener(viewModelOnClickFilterAndroidViewViewOnClickListener);
            this.critical.setOnClickListener(viewModelOnClickFilterAndroidViewViewOnClickListener);
            this.helpful.setOnClickListener(viewModelOnClickFilterAndroidViewViewOnClickListener);
            this.photos.setOnClickListener(viewModelOnClickFilterAndroidViewViewOnClickListener);
            this.recent.setOnClickListener(viewModelOnClickFilterAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.fragment.vm.GoodsReviewsVM value;
        public OnClickListenerImpl setValue(com.veltavia.goodsdetail.redetail.fragment.vm.GoodsReviewsVM value) {
            this.value = value;
            // A null result lets callers clear click handling with the same setOnClickListener
            // call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This only runs while the listener is attached, which requires setValue to have
            // stored a non-null model.
            this.value.onClickFilter(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
