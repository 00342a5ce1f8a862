/*
 * Binds the search preview screen's views to a SearchPreviewVM. The constructor maps the inflated
 * view tree into slots and schedules a first bind. setViewModel and changes to the view model's
 * hot-word map set bits in mDirtyFlags, and executeBindings later takes and clears those bits and
 * applies only the updates they select. Bit 0x1 marks a map change, 0x2 a new view model and 0x4 a
 * full invalidation. Two cached listener objects forward clicks on the delete-recent and
 * hot-search views to the view model, and the hot-search view is shown only while the map holds
 * more than one entry.
 */
package com.veltavia.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.search.BR;
import com.veltavia.search.R;

public class ActivitySearchPreviewBindingImpl extends ActivitySearchPreviewBinding  {

    /**
     * No layouts are included here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings fills. Slots 0 to 2 are absent
     * because those views are located through their binding tags, which the constructor clears
     * afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_back_image, 4);
        sViewsWithIds.put(R.id.etSearchKeyword, 5);
        sViewsWithIds.put(R.id.icClearText, 6);
        sViewsWithIds.put(R.id.btnSearch, 7);
        sViewsWithIds.put(R.id.historySearchRecycleListParent, 8);
        sViewsWithIds.put(R.id.rvHistorySearchList, 9);
        sViewsWithIds.put(R.id.hotSearchRecycleListParent, 10);
        sViewsWithIds.put(R.id.rvSearchList, 11);
        sViewsWithIds.put(R.id.recentlyViewedParent, 12);
        sViewsWithIds.put(R.id.recentlyViewedList, 13);
        sViewsWithIds.put(R.id.rvFeatureWords, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Kept in this class because executeBindings sets both its click listener and its visibility.
     */
    @NonNull
    private final com.veltavia.coreres.widgets.icon.YIconView hotSearchView;

    // listeners
    private OnClickListenerImpl1 mOnClickDeleteRecentlySearchedAndroidxDatabindingViewDataBindingComponentAndroidViewViewOnClickListener;
    /**
     * Each listener is created on the first bind that has a view model and is reused afterwards; a
     * rebind only swaps the view model it forwards to.
     */
    private OnClickListenerImpl mOnClickUpdateHotSearchAndroidxDatabindingViewDataBindingComponentAndroidViewViewOnClickListener;

    /**
     * mapBindings walks root and fills a 15-slot array (indexes 0 to 14), which the private
     * constructor casts into the typed view fields.
     */
    public ActivitySearchPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 matches the single observable watched, the hot-word map at local
     * field 0.
     */
    private ActivitySearchPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (com.veltavia.coreres.widgets.icon.YIconView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // The views are already captured, so their binding tags are cleared, leaving the tag free
        // and stopping them from being mapped again.
        this.deleteRecentlySearched.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hotSearchView = (com.veltavia.coreres.widgets.icon.YIconView) bindings[2];
        this.hotSearchView.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later;
        // invalidateAll then schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags, because 0x4 alone passes every mask executeBindings
     * tests (0x4 & 0x6 and 0x4 & 0x7 are both nonzero), so listeners and visibility are all
     * reapplied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is still set, that is, between a change and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the viewModel id; any other id returns false and changes nothing, while a value
     * of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.search.search.vm.SearchPreviewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2 so the next bind reattaches the listeners and re-reads the map. A null view
     * model is accepted: the next bind then removes both click listeners and hides the hot-search
     * view, since the map size stays 0.
     */
    public void setViewModel(@Nullable com.veltavia.search.search.vm.SearchPreviewVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 0 is the hot-word map registered in executeBindings; any other id returns false
     * and triggers nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMSearchHotWordMaps((androidx.databinding.ObservableMap<java.lang.Integer, java.util.List<com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification sets bit 0x1 and returns true, which makes the base class
     * schedule a rebind; any other field id leaves the views as they are.
     */
    private boolean onChangeViewModelMSearchHotWordMaps(androidx.databinding.ObservableMap<java.lang.Integer, java.util.List<com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity>> ViewModelMSearchHotWordMaps, int fieldId) {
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
     * Snapshots and clears mDirtyFlags under the lock before reading anything, so a change that
     * lands while this runs sets fresh bits and requests another rebind instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.search.search.vm.SearchPreviewVM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickUpdateHotSearchAndroidxDatabindingViewDataBindingBoxViewModel = null;
        OnClickListenerImpl1 viewModelOnClickDeleteRecentlySearchedAndroidxDatabindingViewDataBindingBoxViewModel = null;
        androidx.databinding.ObservableMap<java.lang.Integer, java.util.List<com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity>> viewModelMSearchHotWordMaps = null;
        int viewModelMSearchHotWordMapsSize = 0;
        boolean viewModelMSearchHotWordMapsSizeInt1 = false;
        int viewModelMSearchHotWordMapsSizeInt1ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // Listeners depend only on the view model, so a map-only change (0x1 & 0x6 == 0) skips
            // this block.
            if ((dirtyFlags & 0x6L) != 0) {

                // With a null view model both listener locals stay null, and
                // setOnClickListener(null) below then detaches the clicks.
                if (viewModel != null) {
                    // read viewModel.onClickUpdateHotSearch(view)
                    viewModelOnClickUpdateHotSearchAndroidxDatabindingViewDataBindingBoxViewModel = (((mOnClickUpdateHotSearchAndroidxDatabindingViewDataBindingComponentAndroidViewViewOnClickListener == null) ? (mOnClickUpdateHotSearchAndroidxDatabindingViewDataBindingComponentAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnClickUpdateHotSearchAndroidxDatabindingViewDataBindingComponentAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.onClickDeleteRecentlySearched(view)
                    viewModelOnClickDeleteRecentlySearchedAndroidxDatabindingViewDataBindingBoxViewModel = (((mOnClickDeleteRecentlySearchedAndroidxDatabindingViewDataBindingComponentAndroidViewViewOnClickListener == null) ? (mOnClickDeleteRecentlySearchedAndroidxDatabindingViewDataBindingComponentAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mOnClickDeleteRecentlySearchedAndroidxDatabindingViewDataBindingComponentAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }

            if (viewModel != null) {
                // read viewModel.mSearchHotWordMaps
                viewModelMSearchHotWordMaps = viewModel.mSearchHotWordMaps;
            }
            // Points local field 0 at the current map, so a replaced map stops being observed;
            // registering null drops the observation entirely.
            updateRegistration(0, viewModelMSearchHotWordMaps);


            // A null map leaves the size at 0 and so gives GONE; a map with 2 keys gives 2 > 1 and
            // VISIBLE, while 1 key gives GONE.
            if (viewModelMSearchHotWordMaps != null) {
                // read viewModel.mSearchHotWordMaps.size()
                viewModelMSearchHotWordMapsSize = viewModelMSearchHotWordMaps.size();
            }


                // read viewModel.mSearchHotWordMaps.size() > 1
                viewModelMSearchHotWordMapsSizeInt1 = viewModelMSearchHotWordMapsSize > 1;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelMSearchHotWordMapsSizeInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.mSearchHotWordMaps.size() > 1 ? View.VISIBLE : View.GONE
                viewModelMSearchHotWordMapsSizeInt1ViewVISIBLEViewGONE = ((viewModelMSearchHotWordMapsSizeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Applied for a new view model or a full invalidation, never for a map-only change.
            this.deleteRecentlySearched.setOnClickListener(viewModelOnClickDeleteRecentlySearchedAndroidxDatabindingViewDataBindingBoxViewModel);
            this.hotSearchView.setOnClickListener(viewModelOnClickUpdateHotSearchAndroidxDatabindingViewDataBindingBoxViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Every set bit reaches here, since 0x7 covers all three, so the visibility is
            // recomputed on each bind.
            this.hotSearchView.setVisibility(viewModelMSearchHotWordMapsSizeInt1ViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.search.search.vm.SearchPreviewVM value;
        /**
         * Returns null for a null view model, so the view is given no listener rather than one
         * with nothing to call.
         */
        public OnClickListenerImpl setValue(com.veltavia.search.search.vm.SearchPreviewVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to whichever view model the last setValue stored.
            this.value.onClickUpdateHotSearch(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.search.search.vm.SearchPreviewVM value;
        /**
         * Works the same way as the other listener but forwards to onClickDeleteRecentlySearched.
         */
        public OnClickListenerImpl1 setValue(com.veltavia.search.search.vm.SearchPreviewVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDeleteRecentlySearched(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mSearchHotWordMaps
        flag 1 (0x2L): viewModel
        flag 2 (0x3L): null
        flag 3 (0x4L): viewModel.mSearchHotWordMaps.size() > 1 ? View.VISIBLE : View.GONE
        flag 4 (0x5L): viewModel.mSearchHotWordMaps.size() > 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
