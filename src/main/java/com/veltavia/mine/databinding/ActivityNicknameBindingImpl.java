/*
 * Binds activity_nickname to a NicknameVM in both directions. executeBindings pushes
 * viewModel.mNickname into the EditText and installs a click listener that forwards to
 * onClickChangeSubmit. An inverse listener copies edited text back into mNickname. Pending work is
 * kept as bits in mDirtyFlags, set under the object lock: 0x1 for the observed nickname field, 0x2
 * for the view model and 0x4 for the first full pass. executeBindings snapshots and clears the
 * bits, then redoes only the blocks their masks select.
 */
package com.veltavia.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.veltavia.mine.BR;
import com.veltavia.mine.R;

public class ActivityNicknameBindingImpl extends ActivityNicknameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only titleBar and bioCharacterCount are found by id. userBioInput (slot 1) and submit
        // (slot 2) are found through their binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.bioCharacterCount, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnClickChangeSubmitAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener userBioInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the EditText text changes. It copies the current string into
        // viewModel.mNickname and does nothing if either the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.mNickname.get()
            //         is viewModel.mNickname.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userBioInput);
            // localize variables for thread safety
            // viewModel
            com.veltavia.mine.account.vm.NicknameVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mNickname
            androidx.databinding.ObservableField<java.lang.String> viewModelMNickname = null;
            // viewModel.mNickname != null
            boolean viewModelMNicknameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMNickname = viewModel.mNickname;

                viewModelMNicknameJavaLangObjectNull = (viewModelMNickname) != (null);
                if (viewModelMNicknameJavaLangObjectNull) {




                    // Setting the field notifies its observers. Through registration slot 0 this
                    // marks flag 0x1, so the next pass rereads the value into the EditText.
                    viewModelMNickname.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };




    public ActivityNicknameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 userBioInput, 2 submit, 3 titleBar and 4
        // bioCharacterCount.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNicknameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0 for the observed mNickname field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
            , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[3]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submit.setTag(null);
        this.userBioInput.setTag(null);
        setRootTag(root);
        // Schedules the first pass through flag 0x4, which is the only pass that attaches the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Although only 0x4 is set, it passes every mask tested in executeBindings (0x7,
                // 0x6 and 0x4), so a full pass runs.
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
            setViewModel((com.veltavia.mine.account.vm.NicknameVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.mine.account.vm.NicknameVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes the 0x7 and 0x6 masks but not 0x4, because 0x2 & 0x4 = 0. The text and
            // click listener are refreshed, and the existing text watcher is left in place.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the viewModel property changed, before the rebind
        // is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the registration made by updateRegistration(0, ...) in executeBindings. Any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMNickname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMNickname(androidx.databinding.ObservableField<java.lang.String> ViewModelMNickname, int fieldId) {
        // Acts only on whole-object notifications, which is what ObservableField.set sends. Other
        // property ids mark nothing and return false.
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
            // Snapshots and clears the bits under the lock, so bits set by another thread during
            // this pass are kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMNicknameGet = null;
        com.veltavia.mine.account.vm.NicknameVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMNickname = null;
        com.veltavia.mine.account.vm.NicknameVM viewModel_1 = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mNickname
                    viewModelMNickname = viewModel.mNickname;
                }
                // Runs even when the field is null, which drops the observer on any previous
                // field. A non-null field is observed, so its changes set 0x1.
                updateRegistration(0, viewModelMNickname);


                if (viewModelMNickname != null) {
                    // read viewModel.mNickname.get()
                    viewModelMNicknameGet = viewModelMNickname.get();
                }
        }
        // The click listener depends only on the view model (0x2) or the first pass (0x4), so a
        // nickname change alone (0x1) skips this block.
        if ((dirtyFlags & 0x6L) != 0) {
            OnClickListenerImpl viewModelOnClickChangeSubmitListener = null;
            if (viewModel_1 != null) {
                if (mViewModelOnClickChangeSubmitAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickChangeSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewModelOnClickChangeSubmitListener = mViewModelOnClickChangeSubmitAndroidViewViewOnClickListener.setValue(viewModel_1);
            }
            // When viewModel_1 is null the local stays null, and the button's click listener is
            // cleared.
            this.submit.setOnClickListener(viewModelOnClickChangeSubmitListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits, so the EditText takes the latest mNickname value
            // read above. That value is null when the view model or field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userBioInput, viewModelMNicknameGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on the 0x4 pass. The inverse listener is the only callback supplied, which
            // routes edits into userBioInputandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userBioInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userBioInputandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick calls through this reference. The binding only installs an instance after
         * setValue has received a non-null view model, because setValue returns null otherwise.
         */
        private com.veltavia.mine.account.vm.NicknameVM value;
        public OnClickListenerImpl setValue(com.veltavia.mine.account.vm.NicknameVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChangeSubmit(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mNickname
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
