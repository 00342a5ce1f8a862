/*
 * Keeps the forgot-password screen in step with its ForgetPasswordVM through a bit set of dirty
 * flags. setViewModel, a change in viewModel.email, or invalidateAll each set a bit and request a
 * rebind. executeBindings later takes the bits and clears them under the lock, then updates only
 * the views those bits cover. Text typed into the e-mail field flows back into viewModel.email
 * through emailandroidTextAttrChanged. Clicks on the clear icon, on submit and on the view at
 * index 4 reach the view model through three listener holders that are reused across passes.
 */
package com.veltavia.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavia.login.BR;
import com.veltavia.login.R;

/**
 * Two-way binds the e-mail field to viewModel.email and routes the clear icon, the submit button and
 * the back-to-sign-in button to the view model.
 */
public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have an ID but no expression take array slots 5 to 8. The bound views take 0
        // to 4, which gives the size 9 passed to mapBindings.
        sViewsWithIds.put(R.id.inputLayoutParent, 5);
        sViewsWithIds.put(R.id.emailVerify, 6);
        sViewsWithIds.put(R.id.sendSuccessLayoutParent, 7);
        sViewsWithIds.put(R.id.sendSuccessHint, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnClickClearAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickSubmitAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnClickAuthAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
            // Reads mViewModel once into a local, so the null check and the write use the same
            // object.
            com.veltavia.login.forgetpsd.vm.ForgetPasswordVM viewModel = mViewModel;
            // If no view model is bound, or its email field is null, the typed text is not stored
            // anywhere.
            if (viewModel != null && viewModel.email != null) {
                // The view model's email field is registered in slot 0. Setting it therefore
                // reaches onChangeViewModelEmail, marks flag 0x1 and schedules a rebind of the
                // e-mail text.
                viewModel.email.set(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 9-slot array. Tagged bound views go in by
        // their tag index, and the IDs in sViewsWithIds go in by their mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is viewModel.email.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.email.setTag(null);
        this.emailClear.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.submit.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same root finds it.
        setRootTag(root);
        // Flag 0x4 is covered by the masks 0x7, 0x6 and 0x4, so the first pass writes the text,
        // attaches the text watcher and sets the listeners. The listeners are set only if a view
        // model is present by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Because 0x4 is in every mask executeBindings
                // tests, this one bit forces a full pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings zeroes the flags. The starting value of
            // -1 also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than BR.viewModel, which signals that this layout
     * has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the object is not a ForgetPasswordVM.
            setViewModel((com.veltavia.login.forgetpsd.vm.ForgetPasswordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.login.forgetpsd.vm.ForgetPasswordVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 rewrites the e-mail text (mask 0x7) and rebuilds the listeners (mask 0x6).
            // It does not reattach the text watcher, which remains from the first pass.
            mDirtyFlags |= 0x2L;
        }
        // mViewModel is @Bindable, so observers of this binding are told that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, and executeBindings registers it for viewModel.email. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        // ObservableField.set notifies with BR._all, so every value change marks flag 0x1.
        // Returning true makes the base class schedule a rebind.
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
            // Reading and zeroing the flags in one synchronized block means a change that arrives
            // during this pass sets new bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailGet = null;
        android.view.View.OnClickListener viewModelOnClickClearAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickSubmitAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickAuthAndroidViewViewOnClickListener = null;
        com.veltavia.login.forgetpsd.vm.ForgetPasswordVM viewModel = mViewModel;

        // Mask 0x7 matches any change: viewModel.email, viewModel, or a full invalidate. Each of
        // these needs the current text.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.email
                viewModelEmail = viewModel.email;
            }
            // Moves slot 0 to the current email field, or unregisters it when viewModelEmail is
            // null. This keeps a replaced view model from driving this view.
            updateRegistration(0, viewModelEmail);
            if (viewModelEmail != null) {
                // read viewModel.email.get()
                viewModelEmailGet = viewModelEmail.get();
            }
            // Listeners are rebuilt only when the view model or a full invalidate is pending. A
            // text change alone (0x1) leaves them untouched.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel::onClickClear
                viewModelOnClickClearAndroidViewViewOnClickListener = (((mViewModelOnClickClearAndroidViewViewOnClickListener == null) ? (mViewModelOnClickClearAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickClearAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onClickSubmit
                viewModelOnClickSubmitAndroidViewViewOnClickListener = (((mViewModelOnClickSubmitAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickSubmitAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onClickAuth
                viewModelOnClickAuthAndroidViewViewOnClickListener = (((mViewModelOnClickAuthAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAuthAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickAuthAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after viewModel.email.set("x") only 0x1 is set. Mask 0x7 matches and the
            // text is written, but masks 0x4 and 0x6 do not, so the watcher and the listeners stay
            // as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher calls emailandroidTextAttrChanged after each edit, which copies the text
            // back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model these locals stay null, which removes any earlier listeners
            // from the three views.
            this.emailClear.setOnClickListener(viewModelOnClickClearAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelOnClickAuthAndroidViewViewOnClickListener);
            this.submit.setOnClickListener(viewModelOnClickSubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.login.forgetpsd.vm.ForgetPasswordVM value;
        /**
         * Returns null when given null, so a missing view model yields no listener. The holder
         * object itself is kept and reused on the next pass.
         */
        public OnClickListenerImpl setValue(com.veltavia.login.forgetpsd.vm.ForgetPasswordVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is not null here, because executeBindings calls setValue only when the view
            // model is not null.
            value.onClickClear(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.login.forgetpsd.vm.ForgetPasswordVM value;
        /**
         * Works like OnClickListenerImpl.setValue, but the holder forwards to onClickSubmit.
         */
        public OnClickListenerImpl1 setValue(com.veltavia.login.forgetpsd.vm.ForgetPasswordVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickSubmit(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.login.forgetpsd.vm.ForgetPasswordVM value;
        /**
         * Works like OnClickListenerImpl.setValue, but the holder forwards to onClickAuth.
         */
        public OnClickListenerImpl2 setValue(com.veltavia.login.forgetpsd.vm.ForgetPasswordVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickAuth(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
