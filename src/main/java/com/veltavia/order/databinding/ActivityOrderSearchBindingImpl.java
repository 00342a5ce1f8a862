/*
 * Binds the order search screen to its view model. The text of searchInput and
 * viewModel.mInputKeyword are kept in step both ways: a text watcher writes edits back to the
 * field, and executeBindings writes the field's value into the view. The clear icon
 * searchInputClear is visible only while the keyword is non-empty. The search button and clear
 * icon forward clicks to the view model through two cached listener objects. Dirty bits record
 * what changed: 0x1 means the keyword field notified, 0x2 means the view model was replaced, and
 * 0x4 means a full invalidation. executeBindings reads and clears these bits and then updates only
 * the views each bit covers.
 */
package com.veltavia.order.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.search.vm.OrderSearchVM;

public class ActivityOrderSearchBindingImpl extends ActivityOrderSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These ids give slots 4 to 6 of the mapped array; slot 0 is the root and slots 1 to 3
        // hold the bound input, clear icon and search button, which makes the 7 slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_back_image, 5);
        sViewsWithIds.put(R.id.icClearText, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Created lazily on the first binding with a non-null view model and then reused, with only
     * its target updated.
     */
    private OnClickListenerImpl mViewModelOnClickClearAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickSearchAndroidViewViewOnClickListener;
    // Writes the edited text back into viewModel.mInputKeyword
    private InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            // viewModel.mInputKeyword
            ObservableField<String> viewModelInputKeyword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModelInputKeyword != null
            boolean viewModelInputKeywordJavaLangObjectNull = false;
            OrderSearchVM viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelInputKeyword = viewModel.mInputKeyword;

                viewModelInputKeywordJavaLangObjectNull = (viewModelInputKeyword) != (null);
                if (viewModelInputKeywordJavaLangObjectNull) {

                    // The field's change notification marks bit 0x1 and schedules a rebind that
                    // writes the same text back; the text adapter compares against the current
                    // text, so this round trip does not loop.
                    viewModelInputKeyword.set(callbackArg_0);
                }
            }
        }
    };

    public ActivityOrderSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOrderSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, id 0, which holds mInputKeyword through updateRegistration.
        super(bindingComponent, root, 1
            , (FontTextView) bindings[3]
            , (ImageView) bindings[6]
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            , (Toolbar) bindings[4]
            , (ImageView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.btnSearch.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchInput.setTag(null);
        this.searchInputClear.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is covered by the 0x6 and 0x7 masks, so a full invalidation also refreshes
                // listeners, text and visibility, and it is the only bit that installs the text
                // watcher.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OrderSearchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OrderSearchVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass rebuild both click listeners and re-read the keyword
            // from the new model.
            mDirtyFlags |= 0x2L;
        }
        // First notifies observers of the @Bindable property, then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the slot registered for mInputKeyword; other ids are not registered here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMInputKeyword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMInputKeyword(ObservableField<String> ViewModelMInputKeyword, int fieldId) {
        // ObservableField reports its own value changes with BR._all, so only that id marks the
        // keyword dirty.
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderSearchVM viewModel = mViewModel;
        String viewModelInputKeywordJavaLangStringNull = null;
        View.OnClickListener viewModelOnClickClearAndroidViewViewOnClickListener = null;
        int viewModelInputKeywordAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        CharSequence viewModelInputKeywordInt0 = null;
        boolean viewModelInputKeywordLength = false;
        View.OnClickListener viewModelOnClickSearchAndroidViewViewOnClickListener = null;
        ObservableField<String> viewModelInputKeyword = null;

        // 0x7 covers a keyword change, a view model change and a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {

                // Listeners are rebuilt only for bits 0x2 or 0x4, not for keyword edits; with a
                // null model both locals stay null and the views lose their listeners.
                if ((dirtyFlags & 0x6L) != 0) {

                        // read viewModel != null
                        boolean viewModelJavaLangObjectNull = (viewModel) != (null);


                        if (viewModelJavaLangObjectNull) {

                            viewModelOnClickClearAndroidViewViewOnClickListener = (((mViewModelOnClickClearAndroidViewViewOnClickListener == null) ? (mViewModelOnClickClearAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickClearAndroidViewViewOnClickListener).setValue(viewModel));
                            viewModelOnClickSearchAndroidViewViewOnClickListener = (((mViewModelOnClickSearchAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSearchAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickSearchAndroidViewViewOnClickListener).setValue(viewModel));
                        }
                }

                // read viewModel.mInputKeyword
                if (viewModel != null) {
                    viewModelInputKeyword = viewModel.mInputKeyword;
                }
                // Moves observation of slot 0 to the current field and drops the previous one; a
                // null field just unregisters.
                updateRegistration(0, viewModelInputKeyword);


                if (viewModelInputKeyword != null) {
                    // read viewModel.mInputKeyword.get()
                    viewModelInputKeywordJavaLangStringNull = viewModelInputKeyword.get();
                }


                if (viewModelInputKeywordJavaLangStringNull != null) {
                    // read viewModel.mInputKeyword.get().toString()
                    viewModelInputKeywordInt0 = viewModelInputKeywordJavaLangStringNull.toString();
                }
                // read inputKeyword.length != 0
                viewModelInputKeywordLength = (((viewModelInputKeywordInt0) != (null)) ? (viewModelInputKeywordInt0.length()) : (0)) != (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelInputKeywordLength) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read inputKeyword.length != 0 ? View.VISIBLE : View.GONE
                viewModelInputKeywordAndroidViewViewVISIBLEAndroidViewViewGONE = ((viewModelInputKeywordLength) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each click reaches the view model that was current at the last rebind with bit 0x2
            // or 0x4.
            this.btnSearch.setOnClickListener(viewModelOnClickSearchAndroidViewViewOnClickListener);
            this.searchInputClear.setOnClickListener(viewModelOnClickClearAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every keyword change as well, which keeps the input field in step with
            // values set from code.
            TextViewBindingAdapter.setText(this.searchInput, viewModelInputKeywordJavaLangStringNull);
            this.searchInputClear.setVisibility(viewModelInputKeywordAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        // The watcher stays attached to the view, so installing it on full invalidation, first
        // triggered from the constructor, is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.searchInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchInputandroidTextAttrChanged);
        }
    }
    /**
     * onClick relies on a non-null value, and setValue installs this listener only with a non-null
     * model.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private OrderSearchVM value;
        public OnClickListenerImpl setValue(OrderSearchVM value) {
            this.value = value;
            // Returns null for a null model, so the view receives no listener instead of one with
            // a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickClear(view);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private OrderSearchVM value;
        public OnClickListenerImpl1 setValue(OrderSearchVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickSearch(view);
        }
    }
    /**
     * Starts as all ones, then the constructor's invalidateAll narrows it to 0x4L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
