/*
 * Binds the aggregation-list screen's views to an AggregationListVM. The constructor maps the
 * inflated tree into a 19-slot array and passes it to the superclass. After that, a bitmask of
 * dirty flags records what has changed: a new view model, either of its two observable string
 * fields, or one of the two included layout bindings. Each change sets a flag and requests a
 * rebind, and executeBindings reads and clears the mask under a lock and pushes only the affected
 * texts and click listeners. The included bindings share this binding's lifecycle owner and are
 * invalidated, checked and executed together with it.
 */
package com.veltavia.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.search.BR;

public class ActivityAggregationListBindingImpl extends ActivityAggregationListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 19 is the length of the bindings array that mapBindings fills, one more than
        // the highest slot used (18). Every include and id-tagged view below is placed at the slot
        // given here.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The view in slot 1 includes layout_bag_number_new, and that include's binding is stored
        // in slot 7, which the constructor passes on as bagNumber.
        sIncludes.setIncludes(1, 
            new String[] {"layout_bag_number_new"},
            new int[] {7},
            new int[] {com.veltavia.coreres.R.layout.layout_bag_number_new});
        // The view in slot 4 includes the product-count layout, and its binding is stored in slot
        // 8 as listShowProductNumber.
        sIncludes.setIncludes(4, 
            new String[] {"layout_list_show_product_number"},
            new int[] {8},
            new int[] {com.veltavia.search.R.layout.layout_list_show_product_number});
        // Maps view ids to bindings-array slots so that views with no bound expression are still
        // found, e.g. the toolbar lands in slot 9 and the refresh layout in slot 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.veltavia.search.R.id.listScrollStopToTop, 6);
        sViewsWithIds.put(com.veltavia.search.R.id.toolbar, 9);
        sViewsWithIds.put(com.veltavia.search.R.id.toolbar_back_image, 10);
        sViewsWithIds.put(com.veltavia.search.R.id.toolbar_title, 11);
        sViewsWithIds.put(com.veltavia.search.R.id.loadingLayout, 12);
        sViewsWithIds.put(com.veltavia.search.R.id.dropMenuLayout, 13);
        sViewsWithIds.put(com.veltavia.search.R.id.smartRefresh, 14);
        sViewsWithIds.put(com.veltavia.search.R.id.rvProductList, 15);
        sViewsWithIds.put(com.veltavia.search.R.id.filterToolbar, 16);
        sViewsWithIds.put(com.veltavia.search.R.id.nestedScrollView, 17);
        sViewsWithIds.put(com.veltavia.search.R.id.filterLayout, 18);
    }
    /**
     * These views carry bindings but are not exposed by the superclass: slot 1 hosts the
     * bag-number include, slot 2 receives the search click listener, and slot 4 hosts the
     * product-count include.
     */
    @Nullable
    private final android.widget.RelativeLayout mboundView1;
    @Nullable
    private final android.widget.ImageView mboundView2;
    @Nullable
    private final android.widget.FrameLayout mboundView4;
    // listeners
    private OnClickListenerImpl mViewModelOnClickBagNumberAndroidViewViewOnClickListener;
    /**
     * One cached listener per click handler; executeBindings creates each at most once and
     * afterwards only re-points it at the current view model.
     */
    private OnClickListenerImpl1 mViewModelOnClickChangeListStyleAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickSearchAndroidViewViewOnClickListener;

    public ActivityAggregationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the 19-slot array, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAggregationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.veltavia.coreres.databinding.LayoutBagNumberNewBinding) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.veltavia.coreres.widgets.dropmenu.DropMenuLayout) bindings[13]
            , (com.veltavia.coreres.widgets.filter1.Filter1Layout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[6]
            , (com.veltavia.search.databinding.LayoutListShowProductNumberBinding) bindings[8]
            , (com.veltavia.loading.LoadingLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[11]
            );
        // Marks the included binding as contained in this one, so its state is tied to this
        // binding.
        setContainedBinding(this.bagNumber);
        // Clearing the tag removes the marker used to locate this view during mapping.
        this.changeListStyle.setTag(null);
        this.drawerLayout.setTag(null);
        setContainedBinding(this.listShowProductNumber);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.productAllNum.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view returns this
        // same instance.
        setRootTag(root);
        // Sets the full-refresh flag so the first executeBindings pushes every value and listener
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5. It lies inside each of the masks 0x30, 0x32 and 0x34 tested in
                // executeBindings, so this single bit makes every block run.
                mDirtyFlags = 0x20L;
        }
        // The includes keep their own dirty state, so they must be invalidated separately or they
        // would keep stale values.
        bagNumber.invalidateAll();
        listShowProductNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this mask is non-zero or if either include still has pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bagNumber.hasPendingBindings()) {
            return true;
        }
        if (listShowProductNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, telling the caller that this
        // layout declares no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.search.list.vm.AggregationListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.search.list.vm.AggregationListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 (0x10) is inside 0x30, 0x32 and 0x34, so a new view model refreshes the
            // listeners and both texts.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now, so several changes made in a row
        // are applied in one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bagNumber.setLifecycleOwner(lifecycleOwner);
        this.listShowProductNumber.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was registered for the observed object: 1 and 2 are the
        // view-model fields registered in executeBindings, and 0 and 3 are the includes. Returning
        // true means a flag was set.
        switch (localFieldId) {
            case 0 :
                return onChangeBagNumber((com.veltavia.coreres.databinding.LayoutBagNumberNewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelMAllProductNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMBagNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeListShowProductNumber((com.veltavia.search.databinding.LayoutListShowProductNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBagNumber(com.veltavia.coreres.databinding.LayoutBagNumberNewBinding BagNumber, int fieldId) {
        // Only a whole-object notification (BR._all) marks the include dirty; a change to a single
        // property id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableField.set notifies with BR._all, so setting mAllProductNumber raises 0x2 and
     * refreshes only the product-count blocks.
     */
    private boolean onChangeViewModelMAllProductNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelMAllProductNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Setting mBagNumber raises 0x4 and refreshes only the bag-number text.
     */
    private boolean onChangeViewModelMBagNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelMBagNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the product-count include dirty with flag 3.
     */
    private boolean onChangeListShowProductNumber(com.veltavia.search.databinding.LayoutListShowProductNumberBinding ListShowProductNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset inside one lock, so a change that arrives during this pass
        // sets new flags and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMAllProductNumberGet = null;
        java.lang.String viewModelMBagNumberGet = null;
        com.veltavia.search.list.vm.AggregationListVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMAllProductNumber = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMBagNumber = null;
        com.veltavia.search.databinding.ActivityAggregationListBindingImpl.OnClickListenerImpl viewModelOnClickBagNumberAndroidViewViewOnClickListener = null;
        com.veltavia.search.databinding.ActivityAggregationListBindingImpl.OnClickListenerImpl1 viewModelOnClickChangeListStyleAndroidViewViewOnClickListener = null;
        com.veltavia.search.databinding.ActivityAggregationListBindingImpl.OnClickListenerImpl2 viewModelOnClickSearchAndroidViewViewOnClickListener = null;

        // Mask 0x30 covers flags 4 and 5, meaning the view model was replaced or everything was
        // invalidated.
        if ((dirtyFlags & 0x30L) != 0) {

            // listeners are cached and reused across rebinds
            if (viewModel != null) {
                // When viewModel is null the listener locals stay null, so the setOnClickListener
                // calls further down remove the listeners.
                if ((viewModelOnClickBagNumberAndroidViewViewOnClickListener = mViewModelOnClickBagNumberAndroidViewViewOnClickListener) == null) {
                    viewModelOnClickBagNumberAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    mViewModelOnClickBagNumberAndroidViewViewOnClickListener = viewModelOnClickBagNumberAndroidViewViewOnClickListener;
                }
                // setValue returns the same cached instance, now pointing at viewModel, or null if
                // viewModel is null.
                viewModelOnClickBagNumberAndroidViewViewOnClickListener = viewModelOnClickBagNumberAndroidViewViewOnClickListener.setValue(viewModel);
            }
            if (viewModel != null) {
                if ((viewModelOnClickChangeListStyleAndroidViewViewOnClickListener = mViewModelOnClickChangeListStyleAndroidViewViewOnClickListener) == null) {
                    viewModelOnClickChangeListStyleAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    mViewModelOnClickChangeListStyleAndroidViewViewOnClickListener = viewModelOnClickChangeListStyleAndroidViewViewOnClickListener;
                }
                viewModelOnClickChangeListStyleAndroidViewViewOnClickListener = viewModelOnClickChangeListStyleAndroidViewViewOnClickListener.setValue(viewModel);
            }
            if (viewModel != null) {
                if ((viewModelOnClickSearchAndroidViewViewOnClickListener = mViewModelOnClickSearchAndroidViewViewOnClickListener) == null) {
                    viewModelOnClickSearchAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    mViewModelOnClickSearchAndroidViewViewOnClickListener = viewModelOnClickSearchAndroidViewViewOnClickListener;
                }
                viewModelOnClickSearchAndroidViewViewOnClickListener = viewModelOnClickSearchAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        // Mask 0x32 adds flag 1. For example, mAllProductNumber.set("12") raises only 0x2, so this
        // block and the text block at the end run and both views receive "12".
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mAllProductNumber
                    viewModelMAllProductNumber = viewModel.mAllProductNumber;
                }
                // Re-points observer slot 1 at the current field, which drops any field held by a
                // previous view model. A null field just unregisters the slot.
                updateRegistration(1, viewModelMAllProductNumber);


                if (viewModelMAllProductNumber != null) {
                    // read viewModel.mAllProductNumber.get()
                    viewModelMAllProductNumberGet = viewModelMAllProductNumber.get();
                }
        }
        // Mask 0x34 adds flag 2 for the bag-number field.
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mBagNumber
                    viewModelMBagNumber = viewModel.mBagNumber;
                }
                updateRegistration(2, viewModelMBagNumber);


                if (viewModelMBagNumber != null) {
                    // read viewModel.mBagNumber.get()
                    viewModelMBagNumberGet = viewModelMBagNumber.get();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The bag-number listener goes on the included layout's root view, so a tap anywhere
            // on the badge reaches the view model.
            this.bagNumber.getRoot().setOnClickListener(viewModelOnClickBagNumberAndroidViewViewOnClickListener);
            this.changeListStyle.setOnClickListener(viewModelOnClickChangeListStyleAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnClickSearchAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // This only sets the include's variable; the include applies it when its bindings are
            // executed below.
            this.bagNumber.setBagNumber(viewModelMBagNumberGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.listShowProductNumber.setAllProductNumber(viewModelMAllProductNumberGet);
            // A null value clears the text in both places.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productAllNum, viewModelMAllProductNumberGet);
        }
        // The includes run after their variables have been set, so new values appear in the same
        // frame rather than a later one.
        executeBindingsOn(bagNumber);
        executeBindingsOn(listShowProductNumber);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.search.list.vm.AggregationListVM value;
        public OnClickListenerImpl setValue(com.veltavia.search.list.vm.AggregationListVM value) {
            this.value = value;
            // Returning null for a null model lets one expression yield either a working listener
            // or no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The listener is only attached when value is non-null, because setValue returns null
            // otherwise.
            this.value.onClickBagNumber(view); 
        }
    }
    /**
     * Same pattern as above, forwarding clicks to onClickChangeListStyle.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.search.list.vm.AggregationListVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.search.list.vm.AggregationListVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickChangeListStyle(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onClickSearch; it is attached to the image in slot 2.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.search.list.vm.AggregationListVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.search.list.vm.AggregationListVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickSearch(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bagNumber
        flag 1 (0x2L): viewModel.mAllProductNumber
        flag 2 (0x4L): viewModel.mBagNumber
        flag 3 (0x8L): listShowProductNumber
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
