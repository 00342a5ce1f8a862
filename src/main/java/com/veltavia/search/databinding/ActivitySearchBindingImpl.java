/*
 * Binds a SearchVM to the search screen: the keyword input, its hint, two image views whose
 * visibility depends on whether the keyword is empty, and a text view that starts the search. A
 * new view model, a change in either of its observable fields, or a full invalidation sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and touches only the views tied to the set bits. Text typed into the input flows back
 * through an inverse listener into mInputKeyword, so the keyword is bound both ways. The
 * constructor ends by invalidating everything, so the first pass reads every value and attaches
 * the text watcher.
 */
package com.veltavia.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavia.search.BR;
import com.veltavia.search.R;
import com.veltavia.search.search.search.vm.SearchVM;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    /**
     * Null because the layout includes no other binding layouts; passed to mapBindings along with
     * the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expressions are found by id and stored in slots 5 to 8 of
        // the bindings array; slots 0 to 4 hold the views that do carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.historySearchRecycleListParent, 5);
        sViewsWithIds.put(R.id.historySearchRecycleList, 6);
        sViewsWithIds.put(R.id.hotSearchRecycleListParent, 7);
        sViewsWithIds.put(R.id.hotSearchRecycleList, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView4;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickSearchAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl mViewModelOnClickClearAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener searchInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the input's current text and writes it into viewModel.mInputKeyword. If the view
        // model or the field is null, the edit is simply not stored. Because this binding observes
        // that field as local id 1, a changed value comes back as flag 0x2 and refreshes the
        // visibilities.
        @Override
        public void onChange() {
            // Inverse of viewModel.mInputKeyword.get()
            //         is viewModel.mInputKeyword.set(text)
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            SearchVM viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelMInputKeyword = viewModel.mInputKeyword;
                if (viewModelMInputKeyword != null) {
                    viewModelMInputKeyword.set(text);
                }
            }
        }
    };

    /**
     * Bit meanings are listed in the flag mapping at the end of the class; the constructor's
     * invalidateAll replaces this initial value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 9-slot array, one slot for each view
        // index 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding registers, matching local ids 0
        // and 1 in onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.veltavia.core.widgets.textview.FontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.searchInput.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it in. 0x8 lies inside every mask used in
                // executeBindings (0xd, 0xe, 0xc and 0x8), so this one bit makes the next pass
                // redo every view.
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
        // Only the viewModel id is accepted; for any other id it returns false, so the caller can
        // tell the variable was not used here.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.search.search.search.vm.SearchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.search.search.search.vm.SearchVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in masks 0xd, 0xe and 0xc, so a new view model rereads the hint, the keyword
            // and the click handlers, but does not reattach the text watcher (0x8).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids are the ones given to updateRegistration in executeBindings: 0 for the
        // hint field, 1 for the keyword field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMInputHintKeyword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMInputKeyword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMInputHintKeyword(androidx.databinding.ObservableField<java.lang.String> ViewModelMInputHintKeyword, int fieldId) {
        // Only a whole-object notification (BR._all) marks the hint dirty; any other fieldId
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMInputKeyword(androidx.databinding.ObservableField<java.lang.String> ViewModelMInputKeyword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchVM viewModel = mViewModel;
        String viewModelMInputHintKeywordGet = null;
        String viewModelMInputKeywordGet = null;
        int keywordEmptyVisibility = 0;
        int clearVisibility = 0;
        OnClickListenerImpl viewModelOnClickClearAndroidViewViewOnClickL = null;
        OnClickListenerImpl1 viewModelOnClickSearchAndroidViewViewOnClickL = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers the hint bit (0x1), the view-model bit (0x4) and the full-invalidation
            // bit (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> viewModelMInputHintKeyword = null;
                if (viewModel != null) {
                    viewModelMInputHintKeyword = viewModel.mInputHintKeyword;
                }
                // Moves observation to the current hint field, or drops it when the field or view
                // model is null, so changes in a replaced view model are no longer heard.
                updateRegistration(0, viewModelMInputHintKeyword);
                if (viewModelMInputHintKeyword != null) {
                    viewModelMInputHintKeywordGet = viewModelMInputHintKeyword.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> viewModelMInputKeyword = null;
                if (viewModel != null) {
                    viewModelMInputKeyword = viewModel.mInputKeyword;
                }
                updateRegistration(1, viewModelMInputKeyword);
                if (viewModelMInputKeyword != null) {
                    viewModelMInputKeywordGet = viewModelMInputKeyword.get();
                }
                // a missing keyword counts as empty
                boolean keywordEmpty = viewModelMInputKeywordGet == null || viewModelMInputKeywordGet.isEmpty();
                // For example, a keyword of "" shows mboundView2 and hides the clear view
                // mboundView3; a keyword of "shoes" does the reverse.
                keywordEmptyVisibility = keywordEmpty ? View.VISIBLE : View.GONE;
                clearVisibility = keywordEmpty ? View.GONE : View.VISIBLE;
            }
            // With a null view model, both listener locals stay null, and the views below get null
            // listeners, which removes their click handling.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel::onClickClear
                if (mViewModelOnClickClearAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickClearAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // The listener objects are created once and reused; setValue points them at the
                // current view model.
                viewModelOnClickClearAndroidViewViewOnClickL = mViewModelOnClickClearAndroidViewViewOnClickListener.setValue(viewModel);
                // read viewModel::onClickSearch
                if (mViewModelOnClickSearchAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickSearchAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewModelOnClickSearchAndroidViewViewOnClickL = mViewModelOnClickSearchAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView2.setVisibility(keywordEmptyVisibility);
            this.mboundView3.setVisibility(clearVisibility);
            // The adapter's setText skips the write when the text is unchanged, so text echoed
            // back from the inverse listener does not reset the input.
            TextViewBindingAdapter.setText(this.searchInput, viewModelMInputKeywordGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView3.setOnClickListener(viewModelOnClickClearAndroidViewViewOnClickL);
            this.mboundView4.setOnClickListener(viewModelOnClickSearchAndroidViewViewOnClickL);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.searchInput.setHint(viewModelMInputHintKeywordGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher that feeds the inverse listener is attached only when the
            // full-invalidation bit is set, which happens on construction or on a later
            // invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchInputandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.search.search.search.vm.SearchVM value;
        /**
         * Returns null for a null view model, so the clear view ends up with no listener rather
         * than one that has no target.
         */
        public OnClickListenerImpl setValue(com.veltavia.search.search.search.vm.SearchVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the view model stored by the last setValue.
            value.onClickClear(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.search.search.search.vm.SearchVM value;
        /**
         * Same pattern as OnClickListenerImpl, but this one targets onClickSearch and is attached
         * to mboundView4.
         */
        public OnClickListenerImpl1 setValue(com.veltavia.search.search.search.vm.SearchVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClickSearch(view);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mInputHintKeyword
        flag 1 (0x2L): viewModel.mInputKeyword
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
