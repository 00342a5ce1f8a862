/*
 * Keeps the coupon progress bar, the activation total text and the clickable row in step with a
 * ReviewsVM. setViewModel and changes to the two observed fields set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the lock, re-reads
 * only the dirty values, re-registers the observed fields and pushes the results to the views. Bit
 * 0x1 stands for the progress field, 0x2 for the total text, 0x4 for the view model itself and 0x8
 * for a full invalidation.
 */
package com.veltavia.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.order.BR;
import com.veltavia.order.R;

public class ActivityReviews1BindingImpl extends ActivityReviews1Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are absent here because those views carry binding expressions and are found
        // through their layout tags instead of their ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.couponsParent, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.title1, 7);
        sViewsWithIds.put(R.id.reviewsItemParent, 8);
        sViewsWithIds.put(R.id.checkbox, 9);
        sViewsWithIds.put(R.id.infoHide, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnClickMoreAndroidViewViewOnClickListener;

    public ActivityReviews1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, three views with expressions and seven views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityReviews1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 observes mCouponsProgress and slot 1 mCouponsActivationTotal,
        // matching the cases in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[9]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[10]
            , (com.veltavia.mine.address.ScrollPositionNestedScrollView) bindings[6]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[4]
            );
        // The views located by tag have their tags cleared once they are mapped, like the root and
        // the row below.
        this.couponsActivationTotal.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside all three masks used in executeBindings (0xd, 0xe and 0xc), so
                // the next pass refreshes the bar, the text and the click handler.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.veltavia.order.reviews1.vm.ReviewsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.order.reviews1.vm.ReviewsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 also falls inside all three masks, because a new model can change each bound
            // value and the click target.
            mDirtyFlags |= 0x4L;
        }
        // Tells property listeners that viewModel changed, using the @Bindable field in the
        // superclass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true makes the base
        // class schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMCouponsProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelMCouponsActivationTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMCouponsProgress(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMCouponsProgress, int fieldId) {
        // Only BR._all counts as a change, which is the id ObservableField.set notifies with; any
        // other field id leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCouponsActivationTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelMCouponsActivationTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Marks only the total text dirty, so a pass with just this bit skips the
                    // progress read and the listener.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits for a later pass instead of being cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMCouponsProgressGet = 0;
        java.lang.String viewModelMCouponsActivationTotalGet = null;
        java.lang.Integer viewModelMCouponsProgressGet1 = null;
        com.veltavia.order.reviews1.vm.ReviewsVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMCouponsActivationTotal = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMCouponsProgress = null;
        OnClickListenerImpl viewModelOnClickMoreAndroidViewViewOnClickListener = null;

        // 0xf is the union of all four bits, so any pending bit enters the read phase.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is progress (0x1), model (0x4) and full (0x8). Example: flags of 0x2 alone
                // give 0x2 & 0xd = 0, so the progress field is neither read nor re-registered.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mCouponsProgress
                            viewModelMCouponsProgress = viewModel.getMCouponsProgress();
                        }
                        // Runs even with a null field so the previous model's field stops being
                        // observed and slot 0 always follows the current one.
                        updateRegistration(0, viewModelMCouponsProgress);

                        if (viewModelMCouponsProgress != null) {
                            // read viewModel.mCouponsProgress.get()
                            viewModelMCouponsProgressGet1 = viewModelMCouponsProgress.get();
                        }


                        // read ((int) (viewModel.mCouponsProgress.get()))
                        viewModelMCouponsProgressGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMCouponsProgressGet1);
                }
                // 0xe is total text (0x2), model (0x4) and full (0x8).
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mCouponsActivationTotal
                            viewModelMCouponsActivationTotal = viewModel.getMCouponsActivationTotal();
                        }
                        // Re-registering slot 1 here keeps change callbacks pointed at the current
                        // model's field.
                        updateRegistration(1, viewModelMCouponsActivationTotal);

                        if (viewModelMCouponsActivationTotal != null) {
                            // read viewModel.mCouponsActivationTotal.get()
                            viewModelMCouponsActivationTotalGet = viewModelMCouponsActivationTotal.get();
                        }
                }
                // 0xc is model plus full: the listener depends only on the model, so field changes
                // alone never rebuild it, and with a null model it stays null.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                        // One OnClickListenerImpl is kept and repointed at the current model, so
                        // repeated passes reuse a single listener object.
                        viewModelOnClickMoreAndroidViewViewOnClickListener = ((mViewModelOnClickMoreAndroidViewViewOnClickListener == null) ? (mViewModelOnClickMoreAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickMoreAndroidViewViewOnClickListener).setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // safeUnbox turns a missing field or null value into 0, so the bar is set to 0 in that
            // case.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.progress, viewModelMCouponsProgressGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null field or value passes null text to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponsActivationTotal, viewModelMCouponsActivationTotalGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With no model the listener is null, which removes any click handler from the row.
            this.mboundView3.setOnClickListener(viewModelOnClickMoreAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that row clicks are forwarded to, replaced on each pass that hits the 0xc
         * mask.
         */
        private com.veltavia.order.reviews1.vm.ReviewsVM value;
        /**
         * Returning null for a null model lets executeBindings clear the row's listener instead of
         * attaching one with nothing to call.
         */
        public OnClickListenerImpl setValue(com.veltavia.order.reviews1.vm.ReviewsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns this
            // only for a non-null model.
            this.value.onClickMore(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
