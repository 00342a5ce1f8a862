/*
 * Binds the review status header: it captures thirteen view slots and wires two ShapeFrameLayout
 * buttons to click handlers on ReviewStatusVM. The slots are the root, the two buttons and the ten
 * views exposed by the parent. setViewModel stores the model, sets dirty flag 0x1 and requests a
 * rebind. executeBindings then takes and clears the flags under the lock, points one lazily
 * created listener per button at the current model, and attaches both. A null model leaves both
 * buttons without listeners.
 */
package com.veltavia.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.order.BR;
import com.veltavia.order.R;

public class LayoutReviewStatusHeaderBindingImpl extends LayoutReviewStatusHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 12 come from this table; slot 0 is the root, and slots 1 and 2 hold the two
        // buttons, which have no entry here and are located by mapBindings through their binding
        // tags.
        sViewsWithIds.put(R.id.reviewStatusPic, 3);
        sViewsWithIds.put(R.id.successParent, 4);
        sViewsWithIds.put(R.id.repeatStatus, 5);
        sViewsWithIds.put(R.id.getRewardsParent, 6);
        sViewsWithIds.put(R.id.rewardsText, 7);
        sViewsWithIds.put(R.id.shareReviewAndBackToHome, 8);
        sViewsWithIds.put(R.id.couponsParent, 9);
        sViewsWithIds.put(R.id.shareText, 10);
        sViewsWithIds.put(R.id.orderRecyclerViewParent, 11);
        sViewsWithIds.put(R.id.orderRecyclerView, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.hjq.shape.layout.ShapeFrameLayout mboundView1;
    @NonNull
    private final com.hjq.shape.layout.ShapeFrameLayout mboundView2;
    // listeners
    private OnClickListenerImpl mViewModelOnClickCheckMyReviewAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickBackHomeAndroidViewViewOnClickListener;

    public LayoutReviewStatusHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root, the two buttons and the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutReviewStatusHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order rather than slot order, so
        // for example couponsParent comes first even though it sits in slot 9.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.layout.ShapeFrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.hjq.shape.layout.ShapeFrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation, separate from 0x1 for the view model; the 0x3
                // mask in executeBindings reacts to either.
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
        // viewModel is the only variable; any other id returns false so the caller knows this
        // binding did not take it.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.order.reviews1.vm.ReviewStatusVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.order.reviews1.vm.ReviewStatusVM ViewModel) {
        // The field is assigned before the flag is raised so the scheduled pass reads the new
        // model.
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
            // Copying and clearing under the lock means a change made while bindings run sets
            // fresh flags and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.order.reviews1.vm.ReviewStatusVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickCheckMyReviewAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickBackHomeAndroidViewViewOnClickListener = null;

        // After only setViewModel, dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the listeners
        // are recomputed; after invalidateAll, 0x2 passes the same test.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both locals stay null, which clears the buttons' click
                // listeners below.
                if (viewModel != null) {
                    // read viewModel::onClickCheckMyReview
                    viewModelOnClickCheckMyReviewAndroidViewViewOnClickListener = (((mViewModelOnClickCheckMyReviewAndroidViewViewOnClickListener == null) ? (mViewModelOnClickCheckMyReviewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickCheckMyReviewAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickBackHome
                    viewModelOnClickBackHomeAndroidViewViewOnClickListener = (((mViewModelOnClickBackHomeAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBackHomeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickBackHomeAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The first button routes to onClickCheckMyReview and the second to onClickBackHome.
            this.mboundView1.setOnClickListener(viewModelOnClickCheckMyReviewAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnClickBackHomeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.order.reviews1.vm.ReviewStatusVM value;
        /**
         * Returning null for a null model yields no listener at all, instead of one that would
         * dereference null on click.
         */
        public OnClickListenerImpl setValue(com.veltavia.order.reviews1.vm.ReviewStatusVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the view model.
            this.value.onClickCheckMyReview(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.order.reviews1.vm.ReviewStatusVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.order.reviews1.vm.ReviewStatusVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBackHome(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
