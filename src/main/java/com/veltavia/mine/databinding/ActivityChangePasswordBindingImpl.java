/*
 * Binds the change-password layout to a ChangePasswordVM in both directions. The three
 * ObservableField<String> fields oldPsd, newPsd and confirmPsd drive the three EditTexts, and
 * typed text flows back through three InverseBindingListeners. Four click listeners forward to
 * methods on the model. Five dirty bits track what changed: 0x1, 0x2 and 0x4 for the fields, 0x8
 * for the model and 0x10 for a full invalidation. A field change reaches onFieldChange with the
 * local id 0 to 2 given to updateRegistration, sets its bit, and the rebind that follows refreshes
 * only that EditText.
 */
package com.veltavia.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavia.mine.BR;
import com.veltavia.mine.R;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 8 to 11 are views found by id. Slots 0 to 7 are the root and the tagged views:
        // oldPsd 1, oldPsdClear 2, newPsd 3, newPsdClear 4, confirmPsd 5, confirmPsdClear 6,
        // confirm 7.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 8);
        sViewsWithIds.put(R.id.oldPsdParent, 9);
        sViewsWithIds.put(R.id.newPsdParent, 10);
        sViewsWithIds.put(R.id.confirmPsdParent, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    private OnClickListenerImpl mViewModelOnClickNewClearPasswordAndroidViewViewOnClickListener;
    /**
     * Each click method gets its own listener class and its own cached instance, created on first
     * use and reused on every later rebind.
     */
    private OnClickListenerImpl1 mViewModelOnClickConfirmAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickOldClearPasswordAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnClickConfirmClearPasswordAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener confirmPsdandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the confirmPsd text changes and copies the text into viewModel.confirmPsd.
        // mViewModel is read at call time, so a model swapped in later is written without
        // reattaching the watcher.
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPsd.get()
            //         is viewModel.confirmPsd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPsd);
            // localize variables for thread safety
            // viewModel
            com.veltavia.mine.password.vm.ChangePasswordVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.confirmPsd
            androidx.databinding.ObservableField<java.lang.String> viewModelConfirmPsd = null;
            // viewModel.confirmPsd != null
            boolean viewModelConfirmPsdJavaLangObjectNull = false;



            // If the model or its field is null, the typed text is dropped and nothing is written
            // back.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmPsd = viewModel.confirmPsd;

                viewModelConfirmPsdJavaLangObjectNull = (viewModelConfirmPsd) != (null);
                if (viewModelConfirmPsdJavaLangObjectNull) {
                    // Setting the field notifies this binding through onFieldChange, which
                    // schedules a setText with the same text. TextViewBindingAdapter.setText skips
                    // unchanged text, so no loop follows.
                    viewModelConfirmPsd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener newPsdandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back as confirmPsd, for the newPsd field; if the model or field is null the
        // text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.newPsd.get()
            //         is viewModel.newPsd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(newPsd);
            // localize variables for thread safety
            // viewModel
            com.veltavia.mine.password.vm.ChangePasswordVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPsd
            androidx.databinding.ObservableField<java.lang.String> viewModelNewPsd = null;
            // viewModel.newPsd != null
            boolean viewModelNewPsdJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPsd = viewModel.newPsd;

                viewModelNewPsdJavaLangObjectNull = (viewModelNewPsd) != (null);
                if (viewModelNewPsdJavaLangObjectNull) {
                    viewModelNewPsd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener oldPsdandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back as confirmPsd, for the oldPsd field; only the declaration order of the
        // locals differs.
        @Override
        public void onChange() {
            // Inverse of viewModel.oldPsd.get()
            //         is viewModel.oldPsd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(oldPsd);
            // localize variables for thread safety
            // viewModel.oldPsd
            androidx.databinding.ObservableField<java.lang.String> viewModelOldPsd = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.veltavia.mine.password.vm.ChangePasswordVM viewModel = mViewModel;
            // viewModel.oldPsd != null
            boolean viewModelOldPsdJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOldPsd = viewModel.oldPsd;

                viewModelOldPsdJavaLangObjectNull = (viewModelOldPsd) != (null);
                if (viewModelOldPsdJavaLangObjectNull) {
                    viewModelOldPsd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the number of slots, indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields go to the base class: ids 0, 1 and 2 are the newPsd, oldPsd and
        // confirmPsd registrations made in executeBindings.
        super(bindingComponent, root, 3
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[8]
            );
        this.confirm.setTag(null);
        this.confirmPsd.setTag(null);
        this.confirmPsdClear.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newPsd.setTag(null);
        this.newPsdClear.setTag(null);
        this.oldPsd.setTag(null);
        this.oldPsdClear.setTag(null);
        setRootTag(root);
        // The constructor ends here with flag 0x10, so the first pass sets the text, installs the
        // listeners and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask in executeBindings (0x18, 0x19, 0x1a, 0x1c, 0x10),
                // so every branch runs. It is the only bit that attaches the text watchers.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.mine.password.vm.ChangePasswordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.mine.password.vm.ChangePasswordVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside masks 0x18, 0x19, 0x1a and 0x1c, so a new model rereads all three
            // fields and rebuilds all four listeners, without reattaching the watchers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the first argument of updateRegistration: 0 is newPsd, 1 is
        // oldPsd and 2 is confirmPsd. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewPsd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOldPsd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelConfirmPsd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNewPsd(androidx.databinding.ObservableField<java.lang.String> ViewModelNewPsd, int fieldId) {
        // ObservableField.set reports its change as BR._all, so that is the only id that marks the
        // field dirty. Returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOldPsd(androidx.databinding.ObservableField<java.lang.String> ViewModelOldPsd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPsd(androidx.databinding.ObservableField<java.lang.String> ViewModelConfirmPsd, int fieldId) {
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
        // The flags are copied and cleared under the lock, so bits set during this pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNewPsdGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOldPsd = null;
        java.lang.String viewModelOldPsdGet = null;
        java.lang.String viewModelConfirmPsdGet = null;
        com.veltavia.mine.password.vm.ChangePasswordVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickNewClearPasswordAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickConfirmAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickOldClearPasswordAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickConfirmClearPasswordAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewPsd = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfirmPsd = null;

        // 0x1f is the union of all five bits, so any pending change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {



                // With a null model all three field locals stay null. updateRegistration then
                // drops the old registrations, and the EditTexts get null text.
                if (viewModel != null) {
                    // read viewModel.oldPsd
                    viewModelOldPsd = viewModel.oldPsd;
                    // read viewModel.newPsd
                    viewModelNewPsd = viewModel.newPsd;
                    // read viewModel.confirmPsd
                    viewModelConfirmPsd = viewModel.confirmPsd;
                }

            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {

                    // read viewModel.onClickNewClearPassword(android.view.View)
                    viewModelOnClickNewClearPasswordAndroidViewViewOnClickListener = (((mViewModelOnClickNewClearPasswordAndroidViewViewOnClickListener == null) ? (mViewModelOnClickNewClearPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickNewClearPasswordAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.onClickConfirm(android.view.View)
                    viewModelOnClickConfirmAndroidViewViewOnClickListener = (((mViewModelOnClickConfirmAndroidViewViewOnClickListener == null) ? (mViewModelOnClickConfirmAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickConfirmAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.onClickOldClearPassword(android.view.View)
                    viewModelOnClickOldClearPasswordAndroidViewViewOnClickListener = (((mViewModelOnClickOldClearPasswordAndroidViewViewOnClickListener == null) ? (mViewModelOnClickOldClearPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickOldClearPasswordAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.onClickConfirmClearPassword(android.view.View)
                    viewModelOnClickConfirmClearPasswordAndroidViewViewOnClickListener = (((mViewModelOnClickConfirmClearPasswordAndroidViewViewOnClickListener == null) ? (mViewModelOnClickConfirmClearPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnClickConfirmClearPasswordAndroidViewViewOnClickListener).setValue(viewModel));
            }
            // When only newPsd changes, the flags are 0x1. 0x1 & 0x19 is nonzero, while 0x1 &
            // 0x1a, 0x1 & 0x1c and 0x1 & 0x18 are all 0. So only the newPsd text is reread and
            // set.
            if ((dirtyFlags & 0x19L) != 0) {
                    // This reattaches change tracking to the current newPsd field under id 0,
                    // which routes its notifications to onChangeViewModelNewPsd.
                    updateRegistration(0, viewModelNewPsd);

                    if (viewModelNewPsd != null) {
                        // read viewModel.newPsd.get()
                        viewModelNewPsdGet = viewModelNewPsd.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    updateRegistration(1, viewModelOldPsd);

                    if (viewModelOldPsd != null) {
                        // read viewModel.oldPsd.get()
                        viewModelOldPsdGet = viewModelOldPsd.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    updateRegistration(2, viewModelConfirmPsd);

                    if (viewModelConfirmPsd != null) {
                        // read viewModel.confirmPsd.get()
                        viewModelConfirmPsdGet = viewModelConfirmPsd.get();
                    }
            }
        }
        // This runs under the same 0x18 condition that filled the listener locals, so the locals
        // are never set while still at their null defaults unless the model is null. A null model
        // clears all four click handlers.
        if ((dirtyFlags & 0x18L) != 0) {

            this.confirm.setOnClickListener(viewModelOnClickConfirmAndroidViewViewOnClickListener);
            this.confirmPsdClear.setOnClickListener(viewModelOnClickConfirmClearPasswordAndroidViewViewOnClickListener);
            this.newPsdClear.setOnClickListener(viewModelOnClickNewClearPasswordAndroidViewViewOnClickListener);
            this.oldPsdClear.setOnClickListener(viewModelOnClickOldClearPasswordAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPsd, viewModelConfirmPsdGet);
        }
        // The watchers are attached only on a full invalidation. They read mViewModel at change
        // time, so a new model needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPsd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPsdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPsd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPsdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.oldPsd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, oldPsdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPsd, viewModelNewPsdGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldPsd, viewModelOldPsdGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.mine.password.vm.ChangePasswordVM value;
        public OnClickListenerImpl setValue(com.veltavia.mine.password.vm.ChangePasswordVM value) {
            this.value = value;
            // Returning null for a null model leaves the view with no listener, rather than one
            // that would forward to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue returned
            // null otherwise.
            value.onClickNewClearPassword(arg0);
        }
    }
    /**
     * This listener has the same shape as OnClickListenerImpl but forwards clicks to
     * onClickConfirm, from the confirm button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.mine.password.vm.ChangePasswordVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.mine.password.vm.ChangePasswordVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickConfirm(arg0);
        }
    }
    /**
     * Forwards clicks from oldPsdClear to onClickOldClearPassword.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.mine.password.vm.ChangePasswordVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.mine.password.vm.ChangePasswordVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickOldClearPassword(arg0);
        }
    }
    /**
     * Forwards clicks from confirmPsdClear to onClickConfirmClearPassword.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.veltavia.mine.password.vm.ChangePasswordVM value;
        public OnClickListenerImpl3 setValue(com.veltavia.mine.password.vm.ChangePasswordVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickConfirmClearPassword(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.newPsd
        flag 1 (0x2L): viewModel.oldPsd
        flag 2 (0x4L): viewModel.confirmPsd
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
