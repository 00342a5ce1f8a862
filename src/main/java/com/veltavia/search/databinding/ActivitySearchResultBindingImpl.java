/*
 * Binds the search result screen to a SearchResultVM and owns an included bag-number binding. The
 * constructor maps 15 view slots, attaches the included binding and schedules a first bind.
 * setViewModel and the view model's keyword and bag-number observables set bits in mDirtyFlags
 * (0x1 keyword, 0x2 bag number, 0x4 view model, 0x8 full invalidation). executeBindings reads only
 * what those bits select, pushes the values into the search text and the included binding, and
 * then runs the included binding's own pending work. Invalidation, pending checks and the
 * lifecycle owner are all passed on to the included binding so the two stay in step.
 */
package com.veltavia.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.search.BR;
import com.veltavia.search.R;

public class ActivitySearchResultBindingImpl extends ActivitySearchResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array size of 15 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Slot 1, the top frame, includes layout_bag_number, whose binding lands in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"layout_bag_number"},
            new int[] {6},
            new int[] {com.veltavia.coreres.R.layout.layout_bag_number});
        // Maps each view id to its bindings slot; slots 0 to 3 are found by binding tags and slot
        // 6 holds the included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutListNumber, 4);
        sViewsWithIds.put(R.id.layoutListScrollTop, 5);
        sViewsWithIds.put(R.id.loadingLayout, 7);
        sViewsWithIds.put(R.id.smartRefresh, 8);
        sViewsWithIds.put(R.id.recycleList, 9);
        sViewsWithIds.put(R.id.dropDownMenu, 10);
        sViewsWithIds.put(R.id.nestedScrollView, 11);
        sViewsWithIds.put(R.id.filterLayout, 12);
        sViewsWithIds.put(R.id.filter1Layout, 13);
        sViewsWithIds.put(R.id.productAllNum, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout bottomFrame;
    @NonNull
    private final android.widget.FrameLayout topFrame;
    /**
     * Child binding for the included layout; this class drives it from executeBindings.
     */
    @NonNull
    private final com.veltavia.coreres.databinding.LayoutBagNumberBinding layoutBagNumber;

    // listeners
    private OnClickListenerImpl bagNumberClickListener;
    /**
     * Both listeners are created on first use and then reused, with only the view model they
     * forward to swapped.
     */
    private OnClickListenerImpl1 searchClickListener;

    public ActivitySearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 15 slots from the inflated tree, including the included layout's
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers mInputKeyword (field 0) and mBagNumber (field 1).
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.veltavia.coreres.widgets.dropdownmenu.DropDownMenu) bindings[10]
            , (com.veltavia.coreres.widgets.filter1.Filter1Layout) bindings[13]
            , (com.veltavia.coreres.widgets.filter.FilterLayout) bindings[12]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (com.veltavia.loading.LoadingLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            );
        // Clears the binding tags of the views already captured so they are not mapped again.
        this.drawerLayout.setTag(null);
        this.bottomFrame = (android.widget.FrameLayout) bindings[3];
        this.bottomFrame.setTag(null);
        this.topFrame = (android.widget.FrameLayout) bindings[1];
        this.topFrame.setTag(null);
        this.layoutBagNumber = (com.veltavia.coreres.databinding.LayoutBagNumberBinding) bindings[6];
        // Links the child to this binding so its rebinds go through this one.
        setContainedBinding(this.layoutBagNumber);
        this.searchInput.setTag(null);
        setRootTag(root);
        // Tags the root with this binding, then schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes every mask in executeBindings (0xd, 0xe, 0xc and 0xf), so one
                // bind refreshes everything.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so its own views are redrawn on the next pass.
        layoutBagNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, even when this binding's flags are clear.
        if (layoutBagNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.search.search.result.vm.SearchResultVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 sends the next bind through all three blocks, so both observables are re-read and
     * both listeners reattached. A null view model clears the text, the bag number and both click
     * listeners.
     */
    public void setViewModel(@Nullable com.veltavia.search.search.result.vm.SearchResultVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutBagNumber.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes callbacks by local field id: 0 is the keyword, 1 the bag number; other ids are
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMInputKeyword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMBagNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets 0x1 and reports a change; other field ids return false.
     */
    private boolean onChangeViewModelMInputKeyword(androidx.databinding.ObservableField<java.lang.String> ViewModelMInputKeyword, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only BR._all sets 0x2 and reports a change; other field ids return false.
     */
    private boolean onChangeViewModelMBagNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelMBagNumber, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock first, so changes arriving mid-run set fresh bits
     * for another pass. Example: a bag-number change sets 0x2; 0x2 & 0xd is 0 so the keyword is
     * skipped, 0x2 & 0xe is nonzero so the number is pushed, and 0x2 & 0xc is 0 so the listeners
     * are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMInputKeywordGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMInputKeyword = null;
        OnClickListenerImpl viewModelOnClickBagNumberAndroidxDatabindingViewDataBindingBoxViewModel = null;
        java.lang.String viewModelMBagNumberGet = null;
        OnClickListenerImpl1 viewModelOnClickSearchAndroidxDatabindingViewDataBindingBoxViewModel = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMBagNumber = null;
        com.veltavia.search.search.result.vm.SearchResultVM viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is keyword, view model or full invalidation (0x1 | 0x4 | 0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mInputKeyword
                        viewModelMInputKeyword = viewModel.mInputKeyword;
                    }
                    // Points local field 0 at the current keyword field; a replaced field stops
                    // being observed, and null drops the observation.
                    updateRegistration(0, viewModelMInputKeyword);


                    if (viewModelMInputKeyword != null) {
                        // read viewModel.mInputKeyword.get()
                        viewModelMInputKeywordGet = viewModelMInputKeyword.get();
                    }
            }
            // 0xe is bag number, view model or full invalidation (0x2 | 0x4 | 0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mBagNumber
                        viewModelMBagNumber = viewModel.mBagNumber;
                    }
                    // Points local field 1 at the current bag-number field in the same way.
                    updateRegistration(1, viewModelMBagNumber);


                    if (viewModelMBagNumber != null) {
                        // read viewModel.mBagNumber.get()
                        viewModelMBagNumberGet = viewModelMBagNumber.get();
                    }
            }
            // 0xc is view model or full invalidation; the listeners depend on nothing else.
            if ((dirtyFlags & 0xcL) != 0) {

                    // With a null view model both listener locals stay null, so the clicks are
                    // detached below.
                    if (viewModel != null) {
                        // read viewModel.onClickBagNumber(view)
                        viewModelOnClickBagNumberAndroidxDatabindingViewDataBindingBoxViewModel = (((bagNumberClickListener == null) ? (bagNumberClickListener = new OnClickListenerImpl()) : bagNumberClickListener).setValue(viewModel));
                        // read viewModel.onClickSearch(view)
                        viewModelOnClickSearchAndroidxDatabindingViewDataBindingBoxViewModel = (((searchClickListener == null) ? (searchClickListener = new OnClickListenerImpl1()) : searchClickListener).setValue(viewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // The bag-number click goes on the included layout's root view.
            this.layoutBagNumber.getRoot().setOnClickListener(viewModelOnClickBagNumberAndroidxDatabindingViewDataBindingBoxViewModel);
            this.searchInput.setOnClickListener(viewModelOnClickSearchAndroidxDatabindingViewDataBindingBoxViewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null view model or field passes null into the child.
            this.layoutBagNumber.setBagNumber(viewModelMBagNumberGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The keyword is shown through the data binding text adapter; a null keyword is passed
            // straight through.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelMInputKeywordGet);
        }
        // Runs last so the child applies the bag number just set before this pass ends.
        executeBindingsOn(layoutBagNumber);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.search.search.result.vm.SearchResultVM value;
        /**
         * Returns null for a null view model, so the view receives no listener at all.
         */
        public OnClickListenerImpl setValue(com.veltavia.search.search.result.vm.SearchResultVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model stored by the last setValue.
            this.value.onClickBagNumber(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.search.search.result.vm.SearchResultVM value;
        /**
         * Works the same way as the bag-number listener but forwards to onClickSearch.
         */
        public OnClickListenerImpl1 setValue(com.veltavia.search.search.result.vm.SearchResultVM value) {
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
        flag 0 (0x1L): viewModel.mInputKeyword
        flag 1 (0x2L): viewModel.mBagNumber
        flag 2 (0x3L): viewModel
        flag 3 (0x4L): null
    flag mapping end*/
}
