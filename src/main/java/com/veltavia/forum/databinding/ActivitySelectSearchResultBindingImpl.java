/*
 * Binds the select-search-result screen, rooted in a drawer layout, to a SelectSearchResultVM. The
 * searchInput text view shows the model's mInputKeyword and calls onClickSearch when tapped, and
 * confirm calls onClickConfirm. A new model sets flag 0x2, a change inside the observed keyword
 * field sets 0x1 through onFieldChange, and invalidateAll sets 0x4. executeBindings clears the
 * flags under the lock and refreshes the listeners on 0x6 and the text on 0x7, so a keyword change
 * rewrites only the text.
 */
package com.veltavia.forum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavia.forum.BR;
import com.veltavia.forum.R;

public class ActivitySelectSearchResultBindingImpl extends ActivitySelectSearchResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fixed slots 3 to 9 go to the id-only views. Slots 0 to 2 are the drawer root and the two
        // text views whose tags the constructor clears, which gives 10 slots.
        sViewsWithIds.put(R.id.dropDownMenu, 3);
        sViewsWithIds.put(R.id.productAllNum, 4);
        sViewsWithIds.put(R.id.loadingLayout, 5);
        sViewsWithIds.put(R.id.smartRefresh, 6);
        sViewsWithIds.put(R.id.recycleList, 7);
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.filterLayout, 9);
    }

    public ActivitySelectSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivitySelectSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no private bound fields here: every view is passed to the parent, and the root
        // at slot 0 becomes the drawerLayout field. The 1 is the single observed field, index 0.
        super(bindingComponent, root, 1
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.veltavia.coreres.widgets.dropdownmenu.DropDownMenu) bindings[3]
            , (com.veltavia.coreres.widgets.filter.FilterLayout) bindings[9]
            , (com.veltavia.loading.LoadingLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            );
        // Tags are cleared on the three views in slots 0 to 2 before setRootTag runs;
        // invalidateAll then requests the first pass with 0x4.
        this.drawerLayout.setTag(null);
        this.searchInput.setTag(null);
        this.confirm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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

    /**
     * Only the viewModel id is accepted; other ids return false. An object of the wrong type under
     * that id fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.forum.edits.searchresult.vm.SelectSearchResultVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored before flag 0x2 is set and the rebind is requested, so the pass sees it;
     * observers of this binding's viewModel property are notified as well.
     */
    @Override
    public void setViewModel(@Nullable com.veltavia.forum.edits.searchresult.vm.SelectSearchResultVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only index 0, the keyword field, is watched. An _all change on it sets 0x1 and returns true
     * so that a rebind follows; anything else is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.forum.edits.searchresult.vm.SelectSearchResultVM viewModel = mViewModel;
        View.OnClickListener searchInputClick = null;
        View.OnClickListener confirmClick = null;
        // Both listeners are method references on the current model and stay null when there is no
        // model, so a later setViewModel(null) removes the old handlers on the next pass.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                searchInputClick = viewModel::onClickSearch;
            }
            if (viewModel != null) {
                confirmClick = viewModel::onClickConfirm;
            }
        }
        String searchInputText = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // Re-registering field 0 on each pass that reaches the text keeps the observation on
            // the field of the model that is set now. The text falls back to null when either the
            // model or the field is missing.
            androidx.databinding.ObservableField<String> searchInputField = viewModel != null ? viewModel.mInputKeyword : null;
            updateRegistration(0, searchInputField);
            if (searchInputField != null) {
                searchInputText = searchInputField.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.searchInput.setOnClickListener(searchInputClick);
            this.confirm.setOnClickListener(confirmClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, searchInputText);
        }
    }

    /**
     * Starts as all ones, so hasPendingBindings is true before invalidateAll sets 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mInputKeyword
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
