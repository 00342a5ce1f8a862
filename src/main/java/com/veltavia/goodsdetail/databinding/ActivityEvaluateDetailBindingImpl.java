/*
 * Binds the evaluate-detail screen's layout to an EvaluateDetailVM. It maps the inflated view tree
 * into fixed slots, keeps the bag-count text of an included layout in step with the view model's
 * observable string, and routes the share and bag-count clicks to view model methods. Three bits
 * in mDirtyFlags record what changed: the setters and the observable callback set bits and request
 * a rebind, and executeBindings later takes and clears the bits under the lock and refreshes only
 * the views those bits cover. The included bag-number binding is invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

public class ActivityEvaluateDetailBindingImpl extends ActivityEvaluateDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots cover every mapped view. The one include is the bag-number layout nested
        // inside slot 1, the navigation bar, and its binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"layout_bag_number"},
            new int[] {3},
            new int[] {com.veltavia.coreres.R.layout.layout_bag_number});
        // Views found by resource id take slots 4 to 13. Slots 0 to 2 (root, navigation bar, share
        // button) are not listed here; they are located through their binding tags, which the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loadingLayout, 4);
        sViewsWithIds.put(R.id.smartRefresh, 5);
        sViewsWithIds.put(R.id.recycleList, 6);
        sViewsWithIds.put(R.id.bigParent, 7);
        sViewsWithIds.put(R.id.bigBanner, 8);
        sViewsWithIds.put(R.id.bigNumberIndicator, 9);
        sViewsWithIds.put(R.id.bigUserName, 10);
        sViewsWithIds.put(R.id.bigDateAndSpec, 11);
        sViewsWithIds.put(R.id.bigReviewContent, 12);
        sViewsWithIds.put(R.id.bigRecycleList, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.veltavia.core.widgets.toolbar.NavigationBar mboundView1;
    @NonNull
    private final com.veltavia.coreres.databinding.LayoutBagNumberBinding mboundView11;
    // variables
    private OnClickListenerImpl mViewModelOnClickBagNumberAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickShareAndroidViewViewOnClickListener;

    public ActivityEvaluateDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array indexed by slot, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityEvaluateDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 holds the view model's mBagNumber
        // field. The view arguments must follow the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.veltavia.coreres.banner.indicator.BannerNumIndicator) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.veltavia.loading.LoadingLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once the bound view is captured, the tag that marked it for mapping is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.veltavia.core.widgets.toolbar.NavigationBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.veltavia.coreres.databinding.LayoutBagNumberBinding) bindings[3];
        // Registering the include as a contained binding makes the rebind machinery treat it as
        // part of this one.
        setContainedBinding(this.mboundView11);
        this.share.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting the flags rather than OR-ing into them loses nothing, because bit
                // 0x4 lies in both masks that executeBindings tests, so every view refreshes
                // anyway.
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // For any variable id other than viewModel this returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced. That reaches both the click listeners and
            // the bag-count text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its observers follow the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable: the mBagNumber field.
                return onChangeViewModelMBagNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMBagNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelMBagNumber, int fieldId) {
        // ObservableField reports a value change with BR._all, so only that id sets bit 0x1. Any
        // other id is ignored and reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A change that arrives while views are
            // being updated therefore sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMBagNumberGet = null;
        com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMBagNumber = null;
        OnClickListenerImpl viewModelOnClickBagNumberAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickShareAndroidViewViewOnClickListener = null;

        // Under mask 0x7 any change re-reads the bag count. For example, a new mBagNumber value
        // leaves flags 0x1, and 0x1 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.mBagNumber
                    viewModelMBagNumber = viewModel.mBagNumber;
                }
                // This runs even when the view model is null, so a null here drops the
                // registration on the previous field and no further callbacks arrive from it.
                updateRegistration(0, viewModelMBagNumber);


                if (viewModelMBagNumber != null) {
                    // read ViewModel.mBagNumber.get()
                    viewModelMBagNumberGet = viewModelMBagNumber.get();
                }
        }
        // Mask 0x6 skips rebuilding the listeners when only the bag-count value changed, since 0x1
        // & 0x6 is 0.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read ViewModel::onClickBagNumber
                    viewModelOnClickBagNumberAndroidViewViewOnClickListener = (((mViewModelOnClickBagNumberAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBagNumberAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickBagNumberAndroidViewViewOnClickListener).setValue(viewModel));
                    // read ViewModel::onClickShare
                    viewModelOnClickShareAndroidViewViewOnClickListener = (((mViewModelOnClickShareAndroidViewViewOnClickListener == null) ? (mViewModelOnClickShareAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickShareAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model both listeners are null here, which removes click handling
            // from both views.
            this.mboundView11.getRoot().setOnClickListener(viewModelOnClickBagNumberAndroidViewViewOnClickListener);
            this.share.setOnClickListener(viewModelOnClickShareAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView11.setBagNumber(viewModelMBagNumberGet);
        }
        // Runs the include's bindings after its bag number was set, so the text updates in this
        // same pass.
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM value;
        /**
         * Returns itself, so one cached instance serves every pass. Clicks reach onClickBagNumber
         * of the view model set most recently.
         */
        public OnClickListenerImpl setValue(com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM value) {
            this.value = value;
            // no view model means no listener at all
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickBagNumber(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM value;
        /**
         * Follows the same scheme as the bag-count listener, but clicks go to onClickShare.
         */
        public OnClickListenerImpl1 setValue(com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM value) {
            this.value = value;
            // no view model means no listener at all
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickShare(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mBagNumber
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
