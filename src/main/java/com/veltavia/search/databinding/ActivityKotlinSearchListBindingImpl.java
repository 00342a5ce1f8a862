/*
 * Binds the search result list screen's views to a SearchList1VM view model. The constructor
 * unpacks the mapped layout into view fields, clears their tags and marks everything dirty.
 * Setters and observable-field callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits, reads only the view-model values whose bits
 * are set, and pushes them into text views, click listeners and the two included bindings. Those
 * included bag-number and product-count bindings are invalidated, checked for pending work, given
 * the lifecycle owner and executed together with this one.
 */
package com.veltavia.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.search.BR;

public class ActivityKotlinSearchListBindingImpl extends ActivityKotlinSearchListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 is the total number of binding slots and must equal the count passed to mapBindings.
        // Slot 1 (the RelativeLayout) hosts layout_bag_number_new at index 8, and slot 5 (the
        // FrameLayout) hosts layout_list_show_product_number at index 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"layout_bag_number_new"},
            new int[] {8},
            new int[] {com.veltavia.coreres.R.layout.layout_bag_number_new});
        sIncludes.setIncludes(5, 
            new String[] {"layout_list_show_product_number"},
            new int[] {9},
            new int[] {com.veltavia.search.R.layout.layout_list_show_product_number});
        // Views that are looked up only by id get fixed array indexes here (7 and 10 to 18), so
        // mapBindings can place them in the array the super constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.veltavia.search.R.id.listScrollStopToTop, 7);
        sViewsWithIds.put(com.veltavia.search.R.id.toolbar, 10);
        sViewsWithIds.put(com.veltavia.search.R.id.toolbar_back_image, 11);
        sViewsWithIds.put(com.veltavia.search.R.id.loadingLayout, 12);
        sViewsWithIds.put(com.veltavia.search.R.id.dropMenuLayout, 13);
        sViewsWithIds.put(com.veltavia.search.R.id.pageRefreshLayout, 14);
        sViewsWithIds.put(com.veltavia.search.R.id.rvProductList, 15);
        sViewsWithIds.put(com.veltavia.search.R.id.filterToolbar, 16);
        sViewsWithIds.put(com.veltavia.search.R.id.nestedScrollView, 17);
        sViewsWithIds.put(com.veltavia.search.R.id.filterLayout, 18);
    }
    // views
    private final android.widget.RelativeLayout mboundView1;
    /**
     * These views are reached only by index. mboundView1 and mboundView5 are the hosts of the two
     * includes, mboundView2 receives the search-preview click listener, and mboundView3 shows the
     * search keyword.
     */
    private final androidx.cardview.widget.CardView mboundView2;
    private final com.veltavia.core.widgets.textview.FontTextView mboundView3;
    private final android.widget.FrameLayout mboundView5;
    // listeners
    private OnClickListenerImpl mViewModelOnClickSearchPreviewAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on first use and then reused on every rebind;
     * executeBindings only swaps the view model it forwards to.
     */
    private OnClickListenerImpl1 mViewModelOnClickBagNumberAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickChangeListStyleAndroidViewViewOnClickListener;

    public ActivityKotlinSearchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 19-slot array following sIncludes and
        // sViewsWithIds, and the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityKotlinSearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable slots, matching ids 0 to 4 in onFieldChange. Each
        // bindings[n] index here must agree with the tables in the static block.
        super(bindingComponent, root, 5
            , (com.veltavia.coreres.databinding.LayoutBagNumberNewBinding) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.veltavia.coreres.widgets.dropmenu.DropMenuLayout) bindings[13]
            , (com.veltavia.coreres.widgets.filter1.Filter1Layout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[7]
            , (com.veltavia.search.databinding.LayoutListShowProductNumberBinding) bindings[9]
            , (com.veltavia.loading.LoadingLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (com.drake.brv.PageRefreshLayout) bindings[14]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
            , (com.veltavia.coreres.widgets.nested.ParentRecyclerView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        // Registers the included binding as a child of this one, so a rebind it requests runs
        // through this binding.
        setContainedBinding(this.bagNumber);
        // Clearing the tag removes the marker the layout used to locate bound views, leaving the
        // tag free for other use.
        this.changeListStyle.setTag(null);
        this.drawerLayout.setTag(null);
        setContainedBinding(this.listShowProductNumber);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.veltavia.core.widgets.textview.FontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.productAllNum.setTag(null);
        // setRootTag stores this binding on the root view so it can be found from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 (flag 6) is assigned rather than ORed, and it falls inside every mask
                // tested in executeBindings (0x76, 0x60, 0x62, 0x64, 0x70). One pass therefore
                // refreshes listeners, both counts and the keyword.
                mDirtyFlags = 0x40L;
        }
        // The included bindings keep their own dirty state, so each needs its own full
        // invalidation.
        bagNumber.invalidateAll();
        listShowProductNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either included binding still has work, checked in that
        // order.
        synchronized(this) {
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
        // Only BR.viewModel is accepted; any other id returns false so the caller can tell this
        // layout does not declare it. The cast throws if a non-null value is not a SearchList1VM.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.search.search.vm.SearchList1VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 5 (0x20), which lies inside masks 0x60, 0x62, 0x64 and 0x70, so the next pass
     * rereads the listeners and all three observable fields. A null view model is allowed and
     * results in null listeners and null texts.
     */
    public void setViewModel(@Nullable com.veltavia.search.search.vm.SearchList1VM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings need the same owner to observe lifecycle-aware data.
        super.setLifecycleOwner(lifecycleOwner);
        bagNumber.setLifecycleOwner(lifecycleOwner);
        listShowProductNumber.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1, 2 and 4 are the slots given to updateRegistration in executeBindings; ids 0 and 3
        // belong to the included bindings, as in the flag mapping. Any unknown id returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBagNumber((com.veltavia.coreres.databinding.LayoutBagNumberNewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelMAllProductNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMBagNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeListShowProductNumber((com.veltavia.search.databinding.LayoutListShowProductNumberBinding) object, fieldId);
            case 4 :
                return onChangeViewModelMSearchResultParams((androidx.databinding.ObservableParcelable<com.veltavia.searchservice.params.SearchResultParams>) object, fieldId);
        }
        return false;
    }
    /**
     * All five handlers follow one rule: only a whole-object change (BR._all) sets their bit and
     * returns true, and any specific property id is ignored. For example, mBagNumber.set("3")
     * notifies with id 0, which is BR._all, so flag 0x4 is set and a rebind follows.
     */
    private boolean onChangeBagNumber(com.veltavia.coreres.databinding.LayoutBagNumberNewBinding BagNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMAllProductNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelMAllProductNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMBagNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelMBagNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListShowProductNumber(com.veltavia.search.databinding.LayoutListShowProductNumberBinding ListShowProductNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMSearchResultParams(androidx.databinding.ObservableParcelable<com.veltavia.searchservice.params.SearchResultParams> ViewModelMSearchResultParams, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelMAllProductNumberGet = null;
        java.lang.String MSearchResultParamsMSearchKeyword = null;
        java.lang.String ViewModelMBagNumberGet = null;
        com.veltavia.searchservice.params.SearchResultParams MSearchResultParamsGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelMBagNumber = null;
        androidx.databinding.ObservableParcelable<com.veltavia.searchservice.params.SearchResultParams> ViewModelMSearchResultParams = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelMAllProductNumber = null;
        com.veltavia.search.search.vm.SearchList1VM ViewModel = mViewModel;
        OnClickListenerImpl ViewModelOnClickSearchPreviewAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 ViewModelOnClickBagNumberAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 ViewModelOnClickChangeListStyleAndroidViewViewOnClickListener = null;

        // 0x76 covers flags 1, 2, 4, 5 and 6, which are all the bits that need view-model reads. A
        // pass triggered only by flags 0 or 3 (an included binding changed) skips every read and
        // just runs executeBindingsOn at the end.
        if ((dirtyFlags & 0x76L) != 0) {


            // The listeners depend only on the view model (0x20) or a full refresh (0x40). With a
            // null view model the locals stay null, so the listeners below are cleared.
            if ((dirtyFlags & 0x60L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel::onClickSearchPreview
                        ViewModelOnClickSearchPreviewAndroidViewViewOnClickListener = (((mViewModelOnClickSearchPreviewAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSearchPreviewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickSearchPreviewAndroidViewViewOnClickListener).setValue(ViewModel));
                        // read ViewModel::onClickBagNumber
                        ViewModelOnClickBagNumberAndroidViewViewOnClickListener = (((mViewModelOnClickBagNumberAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBagNumberAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickBagNumberAndroidViewViewOnClickListener).setValue(ViewModel));
                        // read ViewModel::onClickChangeListStyle
                        ViewModelOnClickChangeListStyleAndroidViewViewOnClickListener = (((mViewModelOnClickChangeListStyleAndroidViewViewOnClickListener == null) ? (mViewModelOnClickChangeListStyleAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickChangeListStyleAndroidViewViewOnClickListener).setValue(ViewModel));
                    }
            }
            // 0x62 adds flag 1 to 0x60. updateRegistration runs even when the field is null, so an
            // observable from an earlier view model stops being watched.
            if ((dirtyFlags & 0x62L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel::mAllProductNumber
                        ViewModelMAllProductNumber = ViewModel.mAllProductNumber;
                    }
                    // Registering under id 1 routes the field's later change notifications to
                    // onChangeViewModelMAllProductNumber.
                    updateRegistration(1, ViewModelMAllProductNumber);


                    if (ViewModelMAllProductNumber != null) {
                        // read ViewModel::mAllProductNumber.get()
                        ViewModelMAllProductNumberGet = ViewModelMAllProductNumber.get();
                    }
            }
            // Same pattern as the product count, using bit 0x4 and slot 2 for mBagNumber.
            if ((dirtyFlags & 0x64L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel::mBagNumber
                        ViewModelMBagNumber = ViewModel.mBagNumber;
                    }
                    updateRegistration(2, ViewModelMBagNumber);


                    if (ViewModelMBagNumber != null) {
                        // read ViewModel::mBagNumber.get()
                        ViewModelMBagNumberGet = ViewModelMBagNumber.get();
                    }
            }
            // The keyword is read through three null checks. A missing view model, an empty
            // ObservableParcelable or a null params object each leave the keyword null for
            // setText.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel::mSearchResultParams
                        ViewModelMSearchResultParams = ViewModel.mSearchResultParams;
                    }
                    updateRegistration(4, ViewModelMSearchResultParams);


                    if (ViewModelMSearchResultParams != null) {
                        // read ViewModel::mSearchResultParams.get()
                        MSearchResultParamsGet = ViewModelMSearchResultParams.get();
                    }


                    if (MSearchResultParamsGet != null) {
                        // read ViewModel::mSearchResultParams.get().mSearchKeyword
                        MSearchResultParamsMSearchKeyword = MSearchResultParamsGet.mSearchKeyword;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // The listener goes on the included layout's whole root, so a tap anywhere on the
            // bag-number view triggers it.
            this.bagNumber.getRoot().setOnClickListener(ViewModelOnClickBagNumberAndroidViewViewOnClickListener);
            this.changeListStyle.setOnClickListener(ViewModelOnClickChangeListStyleAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(ViewModelOnClickSearchPreviewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.bagNumber.setBagNumber(ViewModelMBagNumberGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // One count string feeds both the included product-count layout and productAllNum.
            this.listShowProductNumber.setAllProductNumber(ViewModelMAllProductNumberGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productAllNum, ViewModelMAllProductNumberGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Only the params holder is observed (slot 4), so the keyword text updates when a new
            // params object is set, not when mSearchKeyword alone changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, MSearchResultParamsMSearchKeyword);
        }
        // The included bindings run after this pass has handed them their values, so they show the
        // current data in the same pass.
        executeBindingsOn(bagNumber);
        executeBindingsOn(listShowProductNumber);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.search.search.vm.SearchList1VM value;
        /**
         * Returns null for a null view model, so no listener is attached without a target; onClick
         * forwards the view to the stored model.
         */
        public OnClickListenerImpl setValue(com.veltavia.search.search.vm.SearchList1VM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickSearchPreview(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onClickBagNumber.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.search.search.vm.SearchList1VM value;
        public OnClickListenerImpl1 setValue(com.veltavia.search.search.vm.SearchList1VM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickBagNumber(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onClickChangeListStyle.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.search.search.vm.SearchList1VM value;
        public OnClickListenerImpl2 setValue(com.veltavia.search.search.vm.SearchList1VM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickChangeListStyle(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bagNumber
        flag 1 (0x2L): viewModel.mAllProductNumber
        flag 2 (0x4L): viewModel.mBagNumber
        flag 3 (0x8L): listShowProductNumber
        flag 4 (0x10L): viewModel.mSearchResultParams
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
