/*
 * Concrete binding for activity_aggregation that maps tagged and id'd views onto the base-class
 * fields and keeps a bag-number badge and two click handlers in step with an AggregationVM. The
 * constructor collects 14 views through mapBindings, including an included layout_bag_number
 * binding in slot 6, then calls invalidateAll so the first pass binds everything. setViewModel and
 * changes to the view model's mBagNumber ObservableField set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits, reads the view model and updates only the
 * views whose flags are set. The included binding is invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package com.veltavia.search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.veltavia.search.BR;
import com.veltavia.search.R;
import com.veltavia.search.list.vm.AggregationVM;

public class ActivityAggregationBindingImpl extends ActivityAggregationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view at index 1, the FrameLayout kept in mboundView1, contains an include of
        // layout_bag_number; its binding is stored in slot 6 of the 14-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"layout_bag_number"},
            new int[] {6},
            new int[] {com.veltavia.coreres.R.layout.layout_bag_number});
        // Views that have ids but no binding expressions are found by id and stored at these
        // slots; the constructor casts each slot to the type its base-class field expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutListNumber, 4);
        sViewsWithIds.put(R.id.layoutListScrollTop, 5);
        sViewsWithIds.put(R.id.loadingLayout, 7);
        sViewsWithIds.put(R.id.smartRefresh, 8);
        sViewsWithIds.put(R.id.recycleList, 9);
        sViewsWithIds.put(R.id.dropDownMenu, 10);
        sViewsWithIds.put(R.id.nestedScrollView, 11);
        sViewsWithIds.put(R.id.filterLayout, 12);
        sViewsWithIds.put(R.id.productAllNum, 13);
    }
    // views
    @NonNull
    private final FrameLayout mboundView1;
    /**
     * Binding of the included badge layout: its root receives the bag-number click listener and
     * its bagNumber variable receives the view model's text.
     */
    @Nullable
    private final com.veltavia.coreres.databinding.LayoutBagNumberBinding mboundView11;
    /**
     * The image whose clicks are forwarded to the view model's onClickSearch.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final FrameLayout mboundView3;
    // listeners
    private OnClickListenerImpl mViewModelOnClickBagNumberAndroidViewViewOnClickListener;
    /**
     * Listener wrappers are cached and reused across rebinds; each rebind only swaps their target
     * view model instead of creating a new object.
     */
    private OnClickListenerImpl1 mViewModelOnClickSearchAndroidViewViewOnClickListener;

    public ActivityAggregationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the private constructor with the 14-element array that mapBindings filled
        // from the inflated root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAggregationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, id 0, which executeBindings
        // attaches to mBagNumber.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.veltavia.coreres.widgets.dropdownmenu.DropDownMenu) bindings[10]
            , (com.veltavia.coreres.widgets.filter.FilterLayout) bindings[12]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (com.veltavia.loading.LoadingLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            );
        this.drawerLayout.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.veltavia.coreres.databinding.LayoutBagNumberBinding) bindings[6];
        // Registers the included binding as a child so it shares this binding's rebind scheduling.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a full first binding pass even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate flag, and both masks tested in executeBindings, 0x7
                // and 0x6, contain it, so the next pass runs every binding step.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so its own views refresh in the same pass.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here or in the included binding both count; for example, flags of 0x1
            // after a badge text change make this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((AggregationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AggregationVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 lies inside both 0x6 and 0x7, so a new view model rebinds the click
            // listeners as well as the badge text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed by the included layout follows the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field id 0 is the slot that updateRegistration(0, ...) in executeBindings attaches
        // to mBagNumber; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMBagNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMBagNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelMBagNumber, int fieldId) {
        // An ObservableField reports BR._all when its value is set, and only that id marks flag
        // 0x1. Because 0x1 falls only within mask 0x7, just the badge text is rebound, not the
        // listeners.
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
        // The flags are read and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMBagNumberGet = null;
        AggregationVM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickBagNumberAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickSearchAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMBagNumber = null;

        // Mask 0x7 matches a badge text change (0x1), a new view model (0x2) or a full invalidate
        // (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mBagNumber
                    viewModelMBagNumber = viewModel.mBagNumber;
                }
                // Moves the observer from any earlier field to the current mBagNumber, or drops it
                // when the view model or field is null, so only the current view model's field
                // triggers onFieldChange.
                updateRegistration(0, viewModelMBagNumber);


                if (viewModelMBagNumber != null) {
                    // read viewModel.mBagNumber.get()
                    viewModelMBagNumberGet = viewModelMBagNumber.get();
                }
        }
        // Mask 0x6 skips badge-only changes: a new text value (flag 0x1 alone) does not rebuild
        // the listeners.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model both listeners stay null, so both views receive null
                // listeners and clicks call nothing.
                if (viewModel != null) {
                    // read viewModel::onClickBagNumber
                    viewModelOnClickBagNumberAndroidViewViewOnClickListener = (((mViewModelOnClickBagNumberAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBagNumberAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickBagNumberAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickSearch
                    viewModelOnClickSearchAndroidViewViewOnClickListener = (((mViewModelOnClickSearchAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSearchAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickSearchAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView11.getRoot().setOnClickListener(viewModelOnClickBagNumberAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnClickSearchAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The text is null when the view model or its mBagNumber is null.
            this.mboundView11.setBagNumber(viewModelMBagNumberGet);
        }
        // Runs the included binding's pending work now, so the badge shows its new text in the
        // same frame.
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AggregationVM value;
        /**
         * Returns null for a null view model so the caller sets no listener, rather than one whose
         * onClick would have no target.
         */
        public OnClickListenerImpl setValue(AggregationVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // value is non-null whenever this wrapper is attached, because setValue returns the
            // wrapper only for a non-null view model.
            this.value.onClickBagNumber(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private AggregationVM value;
        public OnClickListenerImpl1 setValue(AggregationVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onClickSearch(arg0);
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
