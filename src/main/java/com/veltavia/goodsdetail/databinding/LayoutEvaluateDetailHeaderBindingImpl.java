/*
 * Wires the evaluate-detail header views to an EvaluateDetailVM, and the like count is the only
 * view with a binding: clicking it calls the model's onClickGiveLike. setVariable or setViewModel
 * store the model and set dirty bit 0x1, invalidateAll sets bit 0x2, and each path requests a
 * rebind. executeBindings later reads and clears the flags under the binding's lock, then attaches
 * or detaches the click listener. One OnClickListenerImpl instance is kept and pointed at the
 * current model instead of being created on each rebind.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

public class LayoutEvaluateDetailHeaderBindingImpl extends LayoutEvaluateDetailHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map views to slots 2 to 11. Slot 1, the like count, has no entry because mapBindings
        // finds it by its binding tag, and slot 0 is the root, giving 12 slots.
        sViewsWithIds.put(R.id.userIcon, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.date, 4);
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.numberIndicator, 6);
        sViewsWithIds.put(R.id.reviewContent, 7);
        sViewsWithIds.put(R.id.ratingStar, 8);
        sViewsWithIds.put(R.id.starNum, 9);
        sViewsWithIds.put(R.id.recycleList, 10);
        sViewsWithIds.put(R.id.evaluateTitle, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mViewModelOnClickGiveLikeAndroidViewViewOnClickListener;

    public LayoutEvaluateDetailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutEvaluateDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (com.veltavia.coreres.banner.indicator.BannerNumIndicator) bindings[6]
            , (com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The like count carried a binding tag so it could be found; that tag is cleared once the
        // view is mapped.
        this.giveLikeNum.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, so the initial all-ones
                // value gives way to bit 0x2, which executeBindings handles the same way as a
                // model change.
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
            // A value of any type other than EvaluateDetailVM throws ClassCastException here.
            setViewModel((com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickGiveLikeAndroidViewViewOnClickListener = null;

        // Bit 0x1 (model set) and bit 0x2 (full invalidate) both lead here. For example, after
        // setViewModel(vm) the flags are 0x1, 0x1 & 0x3 is nonzero, and the listener is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // one reused listener forwards clicks to viewModel.onClickGiveLike
                    if (this.mViewModelOnClickGiveLikeAndroidViewViewOnClickListener == null) {
                        this.mViewModelOnClickGiveLikeAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickGiveLikeAndroidViewViewOnClickListener = this.mViewModelOnClickGiveLikeAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the local stays null, so the like count loses any earlier
            // listener.
            this.giveLikeNum.setOnClickListener(viewModelOnClickGiveLikeAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM value;
        public OnClickListenerImpl setValue(com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns null
            // instead of itself otherwise.
            this.value.onClickGiveLike(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
