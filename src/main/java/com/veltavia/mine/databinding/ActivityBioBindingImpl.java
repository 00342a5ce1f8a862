/*
 * Binds the bio screen's views to a BioVm. The text input shows the view model's mBio and writes
 * edits back into it, and the submit view forwards clicks to onClickChangeBioSubmit.
 * invalidateAll, setViewModel and onFieldChange set bits in mDirtyFlags under a lock on this
 * object and ask for a rebind. executeBindings then takes and clears those bits and refreshes only
 * what they mark: 0x1 for mBio, 0x2 for the view model and 0x4 for a full refresh.
 */
package com.veltavia.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.account.vm.BioVm;

public class ActivityBioBindingImpl extends ActivityBioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title bar and character counter have ids without expressions, so they take
        // slots 3 and 4. Slots 0 to 2 are the root, the input and the submit view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.bioCharacterCount, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mViewModelOnClickChangeBioSubmitAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    private InverseBindingListener userBioInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mBio.get()
            //         is viewModelMBioSet((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userBioInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mBio
            androidx.databinding.ObservableField<java.lang.String> viewModelMBio = null;
            // viewModel
            BioVm viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMBio = viewModel.mBio;

                boolean viewModelMBioJavaLangObjectNull = false;
                viewModelMBioJavaLangObjectNull = (viewModelMBio) != (null);
                if (viewModelMBioJavaLangObjectNull) {




                    viewModelMBio.set((callbackArg_0));
                }
            }
        }
    };

    public ActivityBioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 through 4, matching the views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[3]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submit.setTag(null);
        this.userBioInput.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, so the first pass sets the text and the click listener and
        // attaches the text watcher.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A variable that is not a BioVm fails this cast; null passes through and clears the
            // view model.
            setViewModel((BioVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BioVm ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 refreshes the text and the click listener but skips the watcher block, so
            // the watcher is attached only once.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMBio((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMBio(androidx.databinding.ObservableField<java.lang.String> ViewModelMBio, int fieldId) {
        // Only a whole-object notification on mBio marks bit 0x1. Other property ids return false
        // and queue nothing.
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
            dirtyFlags = mDirtyFlags;
            // Swapping the flags out under the lock lets changes made while binding trigger a
            // later pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMBioGet = null;
        com.veltavia.mine.account.vm.BioVm viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickChangeBioSubmitAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMBio = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mBio
                    viewModelMBio = viewModel.mBio;
                }
            // Moves observation to the current view model's mBio, or drops it when there is none.
            updateRegistration(0, viewModelMBio);


            if (viewModelMBio != null) {
                // read viewModel.mBio.get()
                viewModelMBioGet = viewModelMBio.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // The listener object is made once, reused and retargeted by setValue. A null view
                // model leaves the local listener null, which detaches clicks.
                if (viewModel != null) {
                    // read viewModel::onClickChangeBioSubmit
                    viewModelOnClickChangeBioSubmitAndroidViewViewOnClickListener = (((mViewModelOnClickChangeBioSubmitAndroidViewViewOnClickListener == null) ? (mViewModelOnClickChangeBioSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickChangeBioSubmitAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.submit.setOnClickListener(viewModelOnClickChangeBioSubmitAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: typing updates mBio through the watcher. If mBio then notifies, bit 0x1 is
            // set and this line runs again with the value the watcher just stored.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userBioInput, viewModelMBioGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Passes only the inverse listener; the before, on and after text callbacks are left
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userBioInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userBioInputandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private BioVm value;
        /**
         * Returns null for a null view model, so executeBindings attaches no listener.
         */
        public OnClickListenerImpl setValue(BioVm value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChangeBioSubmit(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mBio
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
