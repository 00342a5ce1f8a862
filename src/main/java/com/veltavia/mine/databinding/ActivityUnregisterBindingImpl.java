/*
 * Binds the account unregister screen to an UnregisterVM. The verify-code input is bound both ways
 * to mVerifyCode. mVerifyCodeBtn sets whether the send-code view is enabled, and mVerifyCodeTime
 * sets its text. Three views forward clicks to onClickContactUs, onClickSendVerifyCode and
 * onClickDeactivate. Changes set bits in mDirtyFlags: 0x1 for mVerifyCode, 0x2 for mVerifyCodeBtn,
 * 0x4 for mVerifyCodeTime, 0x8 for a new view model and 0x10 for full invalidation.
 * executeBindings then refreshes only the views those bits cover.
 */
package com.veltavia.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.mine.BR;
import com.veltavia.mine.R;

public class ActivityUnregisterBindingImpl extends ActivityUnregisterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 5 to 7 hold the title bar, emailVerify and verifyHint, reached by id. Slots 0 to 4
        // hold the root, verifyCodeInput, verifyCode, the deactivate view and email.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.emailVerify, 6);
        sViewsWithIds.put(R.id.verifyHint, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView3;
    // listeners
    private OnClickListenerImpl mViewModelOnClickContactUsAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickDeactivateAndroidViewViewOnClickListener;
    /**
     * Listener objects are kept across passes and only repointed at the current view model.
     */
    private OnClickListenerImpl1 mViewModelOnClickSendVerifyCodeAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener verifyCodeInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of androidx.databinding.adapters.TextViewBindingAdapter.getTextString(verifyCodeInput)
            //         is viewModel.mVerifyCode.set((java.lang.String) androidTextString)
            java.lang.String androidTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(verifyCodeInput);
            com.veltavia.mine.account.vm.UnregisterVM viewModel = mViewModel;
            // Typed text is dropped when there is no view model or no mVerifyCode. Otherwise the
            // set marks bit 0x1, and the following pass writes the same text back into the input.
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelMVerifyCode = viewModel.mVerifyCode;
                if (viewModelMVerifyCode != null) {
                    viewModelMVerifyCode.set((java.lang.String) androidTextString);
                }
            }
        }
    };


    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActivityUnregisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the slot count: indices 0 to 7, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityUnregisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of tracked observables, which are local field ids 0, 1 and 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (com.veltavia.core.widgets.textview.FontTextView) bindings[4]
                , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
                , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[5]
                , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
        );
        this.email.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.veltavia.core.widgets.textview.FontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.verifyCode.setTag(null);
        this.verifyCodeInput.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x10, the only case that installs the input's text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask tested in executeBindings, so this single bit
                // refreshes all bindings.
                mDirtyFlags = 0x10L;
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
        // Any id other than viewModel changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.mine.account.vm.UnregisterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.mine.account.vm.UnregisterVM ViewModel) {
        // Assigned before the bit is set, so the pass started by requestRebind reads the new view
        // model. A null view model clears the click listeners and sets empty values.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateRegistration calls: 0 for mVerifyCode, 1 for mVerifyCodeBtn
        // and 2 for mVerifyCodeTime.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMVerifyCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMVerifyCodeBtn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelMVerifyCodeTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMVerifyCode(androidx.databinding.ObservableField<java.lang.String> ViewModelMVerifyCode, int fieldId) {
        // Only a whole-object change, which is what an ObservableField set reports, marks the
        // field dirty; a specific property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMVerifyCodeBtn(androidx.databinding.ObservableBoolean ViewModelMVerifyCodeBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMVerifyCodeTime(androidx.databinding.ObservableField<java.lang.String> ViewModelMVerifyCodeTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes made during this pass set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMVerifyCodeGet = null;
        boolean viewModelMVerifyCodeBtnGet = false;
        java.lang.String viewModelMVerifyCodeTimeGet = null;
        com.veltavia.mine.account.vm.UnregisterVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMVerifyCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMVerifyCodeTime = null;
        androidx.databinding.ObservableBoolean viewModelMVerifyCodeBtn = null;
        OnClickListenerImpl viewModelOnClickContactUsAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickSendVerifyCodeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnClickDeactivateAndroidViewViewOnClickListener = null;

        // 0x1f covers all five bits. Each inner mask pairs one observable's bit with 0x18 (new
        // view model or full invalidation).
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bits 0x10, 0x8 and 0x1, so the input text is re-read only when mVerifyCode
            // itself, the view model or everything changed.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mVerifyCode
                        viewModelMVerifyCode = viewModel.mVerifyCode;
                    }
                    // Registering as field 0 routes later changes to onChangeViewModelMVerifyCode.
                    // Passing null, when there is no view model, drops the old registration.
                    updateRegistration(0, viewModelMVerifyCode);


                    if (viewModelMVerifyCode != null) {
                        // read viewModel.mVerifyCode.get()
                        viewModelMVerifyCodeGet = viewModelMVerifyCode.get();
                    }
            }
            // Listeners depend only on the view model, so they refresh only for bits 0x8 or 0x10.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onClickContactUs
                        if (mViewModelOnClickContactUsAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickContactUsAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue returns null for a null view model, leaving the matching view
                        // without a click listener.
                        viewModelOnClickContactUsAndroidViewViewOnClickListener = mViewModelOnClickContactUsAndroidViewViewOnClickListener.setValue(viewModel);

                        // read viewModel::onClickSendVerifyCode
                        if (mViewModelOnClickSendVerifyCodeAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickSendVerifyCodeAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        viewModelOnClickSendVerifyCodeAndroidViewViewOnClickListener = mViewModelOnClickSendVerifyCodeAndroidViewViewOnClickListener.setValue(viewModel);

                        // read viewModel::onClickDeactivate
                        if (mViewModelOnClickDeactivateAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickDeactivateAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        viewModelOnClickDeactivateAndroidViewViewOnClickListener = mViewModelOnClickDeactivateAndroidViewViewOnClickListener.setValue(viewModel);
                    }

            }
            // 0x1a is bits 0x10, 0x8 and 0x2. With a null view model or field, the flag stays
            // false and verifyCode is disabled.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mVerifyCodeBtn
                        viewModelMVerifyCodeBtn = viewModel.mVerifyCodeBtn;
                    }
                    updateRegistration(1, viewModelMVerifyCodeBtn);


                    if (viewModelMVerifyCodeBtn != null) {
                        // read viewModel.mVerifyCodeBtn.get()
                        viewModelMVerifyCodeBtnGet = viewModelMVerifyCodeBtn.get();
                    }
            }
            // 0x1c is bits 0x10, 0x8 and 0x4. For example, when only mVerifyCodeTime changes,
            // dirtyFlags is 0x4, so just this block and the text update below run.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mVerifyCodeTime
                        viewModelMVerifyCodeTime = viewModel.mVerifyCodeTime;
                    }
                    updateRegistration(2, viewModelMVerifyCodeTime);


                    if (viewModelMVerifyCodeTime != null) {
                        // read viewModel.mVerifyCodeTime.get()
                        viewModelMVerifyCodeTimeGet = viewModelMVerifyCodeTime.get();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // email, the deactivate view and verifyCode each forward to a different view model
            // handler.
            this.email.setOnClickListener(((android.view.View.OnClickListener)viewModelOnClickContactUsAndroidViewViewOnClickListener));
            this.mboundView3.setOnClickListener(((android.view.View.OnClickListener)viewModelOnClickDeactivateAndroidViewViewOnClickListener));
            this.verifyCode.setOnClickListener(((android.view.View.OnClickListener)viewModelOnClickSendVerifyCodeAndroidViewViewOnClickListener));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.verifyCode.setEnabled(viewModelMVerifyCodeBtnGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifyCode, viewModelMVerifyCodeTimeGet);
        }
        // Skipped when only the button flag or the time changed, so a countdown update does not
        // rewrite the text being typed.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifyCodeInput, viewModelMVerifyCodeGet);
        }
        // The watcher is set once, on full invalidation, and keeps feeding
        // verifyCodeInputandroidTextAttrChanged after later view model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verifyCodeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeInputandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.mine.account.vm.UnregisterVM value;
        public OnClickListenerImpl setValue(com.veltavia.mine.account.vm.UnregisterVM value) {
            this.value = value;
            // Returning null for a null view model lets executeBindings remove the listener
            // instead of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickContactUs(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.mine.account.vm.UnregisterVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.mine.account.vm.UnregisterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSendVerifyCode(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.mine.account.vm.UnregisterVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.mine.account.vm.UnregisterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDeactivate(arg0); 
        }
    }
}
