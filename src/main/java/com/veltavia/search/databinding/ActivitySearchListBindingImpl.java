/*
 * Connects the search-list activity layout to a SearchListVM, holding its views, two nested layout
 * bindings and three click listeners. Setters and observable-field callbacks only set bits in
 * mDirtyFlags under the object's lock and ask for a rebind. executeBindings later takes and clears
 * those bits, reads only the view-model parts whose bits are set, writes them into the views, and
 * then runs the two nested bindings. The lock guards the flag word, because changes may be
 * reported on another thread while a binding pass runs.
 */
package com.veltavia.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.R;
import com.veltavia.search.BR;

public class ActivitySearchListBindingImpl extends ActivitySearchListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen is the size of the bindings array that mapBindings fills; slot 1 hosts the
        // bag-number layout bound into slot 8, and slot 5 hosts the product-count layout bound
        // into slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"layout_bag_number_new"},
            new int[] {8},
            new int[] {R.layout.layout_bag_number_new});
        sIncludes.setIncludes(5, 
            new String[] {"layout_list_show_product_number"},
            new int[] {9},
            new int[] {com.veltavia.search.R.layout.layout_list_show_product_number});
        // Views that have an id but no binding expression, placed into slots 7 and 10 to 18 of the
        // same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.veltavia.search.R.id.listScrollStopToTop, 7);
        sViewsWithIds.put(com.veltavia.search.R.id.toolbar, 10);
        sViewsWithIds.put(com.veltavia.search.R.id.toolbar_back_image, 11);
        sViewsWithIds.put(com.veltavia.search.R.id.loadingLayout, 12);
        sViewsWithIds.put(com.veltavia.search.R.id.dropMenuLayout, 13);
        sViewsWithIds.put(com.veltavia.search.R.id.smartRefresh, 14);
        sViewsWithIds.put(com.veltavia.search.R.id.rvProductList, 15);
        sViewsWithIds.put(com.veltavia.search.R.id.filterToolbar, 16);
        sViewsWithIds.put(com.veltavia.search.R.id.nestedScrollView, 17);
        sViewsWithIds.put(com.veltavia.search.R.id.filterLayout, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * The card view only receives the search-preview click listener.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    /**
     * Shows the current search keyword taken from mSearchResultParams.
     */
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    // listeners
    private OnClickListenerImpl1 mViewModelOnClickBagNumberAndroidViewViewOnClickListener;
    /**
     * The listener stubs are created lazily on the first pass with a non-null view model, then
     * reused and repointed on later passes.
     */
    private OnClickListenerImpl2 mViewModelOnClickChangeListStyleAndroidViewViewOnClickListener;
    private OnClickListenerImpl mViewModelOnClickSearchPreviewAndroidViewViewOnClickListener;

    public ActivitySearchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 19 entries by slot index; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed slots, 0 to 4, that onFieldChange dispatches on; slot n
        // always sets dirty bit 1 << n.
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
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        // Registers the nested binding as a child of this one, so its state is kept together with
        // this binding.
        setContainedBinding(this.bagNumber);
        // Clears the tag that mapBindings used to find this view, so the tag no longer marks it
        // once the view is stored in a field.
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
        setRootTag(root);
        // Forces a complete first pass; without it the views would stay empty until some value
        // changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, replacing the initial all-ones value; bit 0x40 lies
                // inside every mask that executeBindings tests, so each branch runs on the next
                // pass.
                mDirtyFlags = 0x40L;
        }
        // The nested bindings are invalidated too, so the executeBindingsOn calls at the end of
        // the next pass fully refresh their views.
        bagNumber.invalidateAll();
        listShowProductNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as this binding or either nested one has unapplied changes.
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
        // Only BR.viewModel is accepted; any other id changes nothing and returns false, and a
        // value that is not a SearchListVM fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.search.search.vm.SearchListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is accepted; the next pass then writes null listeners and null texts into
     * the views.
     */
    public void setViewModel(@Nullable com.veltavia.search.search.vm.SearchListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is inside masks 0x60, 0x62, 0x64 and 0x70, so a new view model redoes every
            // read and moves every field registration.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The lifecycle owner is passed on to both nested bindings, so they run under the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bagNumber.setLifecycleOwner(lifecycleOwner);
        listShowProductNumber.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot; a slot that is not listed returns false and marks
        // nothing dirty.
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
    private boolean onChangeBagNumber(com.veltavia.coreres.databinding.LayoutBagNumberNewBinding BagNumber, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; a notification for any
        // single property id is ignored and returns false.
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
                    // ObservableField.set reports BR._all, so for example
                    // mAllProductNumber.set("12") lands here, sets 0x2, and the next pass shows
                    // "12".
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
                    // Only replacing the params object through set() reaches this path; changing
                    // mSearchKeyword inside the same object sets no bit.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change reported during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.search.search.vm.SearchListVM viewModel = mViewModel;
        java.lang.String viewModelMAllProductNumberGet = null;
        java.lang.String viewModelMBagNumberGet = null;
        com.veltavia.searchservice.params.SearchResultParams viewModelMSearchResultParamsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMAllProductNumber = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMBagNumber = null;
        androidx.databinding.ObservableParcelable<com.veltavia.searchservice.params.SearchResultParams> viewModelMSearchResultParams = null;
        java.lang.String viewModelMSearchResultParamsMSearchKeyword = null;
        OnClickListenerImpl1 viewModelOnClickBagNumberAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnClickChangeListStyleAndroidViewViewOnClickListener = null;
        OnClickListenerImpl viewModelOnClickSearchPreviewAndroidViewViewOnClickListener = null;

        // 0x76 is the union of the view-model masks below; with only the nested bits 0x1 or 0x8
        // set, this binding reads nothing and just runs the nested bindings.
        if ((dirtyFlags & 0x76L) != 0) {


            // Listeners depend only on the view model itself; with a null view model the locals
            // stay null, so the views' click listeners are cleared.
            if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onClickSearchPreview
                        viewModelOnClickSearchPreviewAndroidViewViewOnClickListener = (((mViewModelOnClickSearchPreviewAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSearchPreviewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickSearchPreviewAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickBagNumber
                        viewModelOnClickBagNumberAndroidViewViewOnClickListener = (((mViewModelOnClickBagNumberAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBagNumberAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickBagNumberAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickChangeListStyle
                        viewModelOnClickChangeListStyleAndroidViewViewOnClickListener = (((mViewModelOnClickChangeListStyleAndroidViewViewOnClickListener == null) ? (mViewModelOnClickChangeListStyleAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickChangeListStyleAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mAllProductNumber
                        viewModelMAllProductNumber = viewModel.mAllProductNumber;
                    }
                    // Moves observed slot 1 to the current field object, so a field from a
                    // replaced view model no longer drives this binding.
                    updateRegistration(1, viewModelMAllProductNumber);


                    if (viewModelMAllProductNumber != null) {
                        // read viewModel.mAllProductNumber.get()
                        viewModelMAllProductNumberGet = viewModelMAllProductNumber.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mBagNumber
                        viewModelMBagNumber = viewModel.mBagNumber;
                    }
                    // Slot 2 must match the id that onFieldChange maps to
                    // onChangeViewModelMBagNumber, or bag-number updates would set the wrong bit.
                    updateRegistration(2, viewModelMBagNumber);


                    if (viewModelMBagNumber != null) {
                        // read viewModel.mBagNumber.get()
                        viewModelMBagNumberGet = viewModelMBagNumber.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mSearchResultParams
                        viewModelMSearchResultParams = viewModel.mSearchResultParams;
                    }
                    // Slot 4 watches the ObservableParcelable container, not the keyword inside
                    // it.
                    updateRegistration(4, viewModelMSearchResultParams);


                    if (viewModelMSearchResultParams != null) {
                        // read viewModel.mSearchResultParams.get()
                        viewModelMSearchResultParamsGet = viewModelMSearchResultParams.get();
                    }


                    // With null params the keyword stays null, and the keyword text view is set to
                    // null text.
                    if (viewModelMSearchResultParamsGet != null) {
                        // read viewModel.mSearchResultParams.get().mSearchKeyword
                        viewModelMSearchResultParamsMSearchKeyword = viewModelMSearchResultParamsGet.mSearchKeyword;
                    }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The bag-number click is attached to the nested layout's root view, so the whole
            // included block is clickable.
            this.bagNumber.getRoot().setOnClickListener(viewModelOnClickBagNumberAndroidViewViewOnClickListener);
            this.changeListStyle.setOnClickListener(viewModelOnClickChangeListStyleAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnClickSearchPreviewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The value goes to the nested binding, which this pass runs at its end through
            // executeBindingsOn.
            this.bagNumber.setBagNumber(viewModelMBagNumberGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The same product count string feeds both the nested product-count layout and the
            // productAllNum text view.
            this.listShowProductNumber.setAllProductNumber(viewModelMAllProductNumberGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productAllNum, viewModelMAllProductNumberGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMSearchResultParamsMSearchKeyword);
        }
        // The nested bindings run after the values above are set, so those values reach their
        // views in this same pass.
        executeBindingsOn(bagNumber);
        executeBindingsOn(listShowProductNumber);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.search.search.vm.SearchListVM value;
        /**
         * Returns null for a null view model, so the caller gets a null listener instead of a stub
         * with no target.
         */
        public OnClickListenerImpl1 setValue(com.veltavia.search.search.vm.SearchListVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's bag-number handler.
            this.value.onClickBagNumber(arg0); 
        }
    }
    /**
     * Same stub pattern, forwarding clicks on changeListStyle to onClickChangeListStyle.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.search.search.vm.SearchListVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.search.search.vm.SearchListVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChangeListStyle(arg0); 
        }
    }
    /**
     * Same stub pattern, forwarding clicks on the card view to onClickSearchPreview.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.search.search.vm.SearchListVM value;
        public OnClickListenerImpl setValue(com.veltavia.search.search.vm.SearchListVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSearchPreview(arg0); 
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
