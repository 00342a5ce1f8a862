/*
 * Keeps the e-mail text box and the view model's email ObservableField in step. executeBindings
 * pushes the field's value into the box and registers for its changes, while a text watcher
 * attached on the first bind writes typed text back through the inverse listener. Dirty bits
 * record what changed: a new email value, a new view model or a full invalidate. Each bit reaches
 * only the view updates that depend on it, so the continue button's listener is rebuilt only when
 * the view model or everything is invalidated.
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
 * Two-way binds the e-mail field to viewModel.email and routes the continue button to
 * viewModel.onClickContinue.
 */
public class ActivityAuthBindingImpl extends ActivityAuthBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root and the two bound views take slots 0 to 2, so views found by id start at 3, and
        // mapBindings gets 6 slots.
        sViewsWithIds.put(R.id.userEmailParent, 3);
        sViewsWithIds.put(R.id.continueAsGuest, 4);
        sViewsWithIds.put(R.id.protocolRules, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnClickContinueAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener userEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(userEmail);
            // Reads the view model at call time, so typed text goes to whichever model is current;
            // with no model or a null email field, the text is dropped.
            com.veltavia.login.auth.vm.AuthViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.email != null) {
                viewModel.email.set(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is viewModel.email.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.veltavia.coreres.widgets.emailauto.EmailAutoCompleteTextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Clears the bound views' tags once their slots are mapped; setRootTag then stores this
        // binding on the root.
        this.userEmail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only executeBindings' 0x4 check attaches the text watcher, so the watcher is set
                // on the first bind and again after each later invalidateAll.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false. A value that is not an AuthViewModel throws ClassCastException
        // at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.login.auth.vm.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.login.auth.vm.AuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        // ObservableField.set reports its change with BR._all, so only that id marks 0x1;
        // returning true asks for a rebind.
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
            // The flags are taken and cleared together under the lock, so a change that arrives
            // mid-bind sets new bits for another pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailGet = null;
        android.view.View.OnClickListener viewModelOnClickContinueAndroidViewViewOnClickListener = null;
        com.veltavia.login.auth.vm.AuthViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.email
                viewModelEmail = viewModel.email;
            }
            // Moves the watch from the previous email field to the current one, or drops it when
            // the model or its field is null, so changes from an old model stop reaching this
            // binding.
            updateRegistration(0, viewModelEmail);
            if (viewModelEmail != null) {
                // read viewModel.email.get()
                viewModelEmailGet = viewModelEmail.get();
            }
            // An email change alone (0x1) skips this, because the listener depends only on the
            // view model.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel::onClickContinue
                viewModelOnClickContinueAndroidViewViewOnClickListener = (((mViewModelOnClickContinueAndroidViewViewOnClickListener == null) ? (mViewModelOnClickContinueAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickContinueAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        // Guarded by the same bits, because on a bare 0x1 pass the local is still null, and
        // setting it would strip the button's listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setOnClickListener(viewModelOnClickContinueAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: typing sets email through the inverse listener, which marks 0x1. This pass
            // then writes the same text back, and TextViewBindingAdapter.setText leaves the view
            // untouched when the text has not changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userEmail, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on 0x4, so the watcher is not added again when the email or the view model
            // changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userEmailandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.login.auth.vm.AuthViewModel value;
        public OnClickListenerImpl setValue(com.veltavia.login.auth.vm.AuthViewModel value) {
            this.value = value;
            // Returns null for a null model, so the button ends up with no click listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickContinue(arg0);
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
