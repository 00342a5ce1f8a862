/*
 * Keeps a registration screen's views in step with a RegisterVM through a bit mask of dirty flags.
 * setViewModel, the field-change callbacks and invalidateAll each set bits and ask for a rebind;
 * executeBindings later takes and clears the mask, re-reads only what the set bits cover and
 * writes it to the views. Text typed into the password field flows the other way, through an
 * inverse listener into viewModel.password, whose change notice sets the password bit again. There
 * is one reusable click-listener object per view-model method, and each is re-pointed at the
 * current model whenever the model changes.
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
 * Shows viewModel.email, two-way binds the password field to viewModel.password, and routes the
 * clear icon, the newsletter check box and the register button to the view model.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no expression but have an id are placed into fixed slots of the
        // bindings array by id: userPasswordParent into slot 6 and protocolRules into slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userPasswordParent, 6);
        sViewsWithIds.put(R.id.protocolRules, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnClickClearPasswordAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickSmsAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnClickRegisterAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener userPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(userPassword);
            com.veltavia.login.register.RegisterVM viewModel = mViewModel;
            if (viewModel != null && viewModel.password != null) {
                // When the value differs, setting the field notifies its observers, which lands in
                // onChangeViewModelPassword and marks bit 0x2, so a rebind writes the same text
                // back into userPassword.
                viewModel.password.set(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots: 0 the root layout, 1 the email TextView, 2 the password EditText,
        // 3 the passwordClear image, 4 and 5 the two other clickable views, and 6 and 7 the
        // id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is viewModel.email, slot 1 viewModel.password.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.passwordClear.setTag(null);
        this.userPassword.setTag(null);
        setRootTag(root);
        // The mask field starts at -1L, but this call replaces it with 0x8, which every mask in
        // executeBindings includes, so the first pass writes every view and installs the password
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 stands for a full refresh, and it is the only bit that also installs the
                // password text watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the mask, and
            // again after any change that sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.login.register.RegisterVM) variable);
        }
        else {
            // An unknown variable id is reported by returning false, not by an exception; only
            // BR.viewModel is accepted.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.login.register.RegisterVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 re-reads both text fields and re-points all three click listeners, since any
            // of them may differ on the new model.
            mDirtyFlags |= 0x4L;
        }
        // Listeners to this binding's own viewModel property are told before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the slots passed to updateRegistration in executeBindings: 0
        // for the email field and 1 for the password field. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        // Only a whole-value change (BR._all) counts; any other property id on the field returns
        // false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and zeroed under the lock, so bits set by changes arriving
            // mid-pass stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordGet = null;
        android.view.View.OnClickListener viewModelOnClickClearPasswordAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickSmsAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickRegisterAndroidViewViewOnClickListener = null;
        com.veltavia.login.register.RegisterVM viewModel = mViewModel;

        // 0xf covers all four bits, so any pending change reaches the reads below. With a null
        // model both observables stay null.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.email
                viewModelEmail = viewModel.email;
                // read viewModel.password
                viewModelPassword = viewModel.password;
            }
            // 0xd is the email bit plus the model and full-refresh bits. updateRegistration moves
            // the change listener from the previously observed field to the current one, or drops
            // it when the field is null.
            if ((dirtyFlags & 0xdL) != 0) {
                updateRegistration(0, viewModelEmail);
                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            // Worked case: typing into the password field leaves only 0x2 set. 0x2 & 0xd is 0, so
            // the email is skipped; 0x2 & 0xe is nonzero, so only the password is re-read and
            // written, and no listener is touched.
            if ((dirtyFlags & 0xeL) != 0) {
                updateRegistration(1, viewModelPassword);
                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            // Listeners are rebuilt only on a model change or a full refresh. With a null model
            // they stay null, and the views below lose their click handlers.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel::onClickClearPassword
                viewModelOnClickClearPasswordAndroidViewViewOnClickListener = (((mViewModelOnClickClearPasswordAndroidViewViewOnClickListener == null) ? (mViewModelOnClickClearPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickClearPasswordAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onClickSms
                viewModelOnClickSmsAndroidViewViewOnClickListener = (((mViewModelOnClickSmsAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSmsAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickSmsAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onClickRegister
                viewModelOnClickRegisterAndroidViewViewOnClickListener = (((mViewModelOnClickRegisterAndroidViewViewOnClickListener == null) ? (mViewModelOnClickRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickRegisterAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelEmailGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // mboundView4 calls onClickSms, mboundView5 calls onClickRegister and passwordClear
            // calls onClickClearPassword.
            this.mboundView4.setOnClickListener(viewModelOnClickSmsAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(viewModelOnClickRegisterAndroidViewViewOnClickListener);
            this.passwordClear.setOnClickListener(viewModelOnClickClearPasswordAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPassword, viewModelPasswordGet);
        }
        // Only the full-refresh bit reaches here, so the watcher is attached once per
        // invalidateAll rather than on every rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userPasswordandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.login.register.RegisterVM value;
        /**
         * Returns null for a null model, so setOnClickListener receives null; otherwise it returns
         * itself, now calling the given model.
         */
        public OnClickListenerImpl setValue(com.veltavia.login.register.RegisterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickClearPassword(arg0);
        }
    }
    /**
     * Same shape as OnClickListenerImpl, but forwards clicks to onClickSms.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.login.register.RegisterVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.login.register.RegisterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickSms(arg0);
        }
    }
    /**
     * Same shape as OnClickListenerImpl, but forwards clicks to onClickRegister.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.login.register.RegisterVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.login.register.RegisterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickRegister(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
