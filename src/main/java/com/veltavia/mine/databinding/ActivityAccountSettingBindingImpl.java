/*
 * Wires the account setting screen's clickable rows to AccountSettingVM. A non-null view model
 * gets five reused listener objects, each forwarding its click to one view model method, and a
 * null one clears the listeners. mDirtyFlags records what changed: 0x1 for the view model, 0x2 for
 * a full invalidation. setViewModel and invalidateAll set bits and request a rebind;
 * executeBindings later takes and clears the bits under the instance lock and reapplies the
 * listeners, so within this class the views change only in that pass.
 */
package com.veltavia.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.mine.BR;
import com.veltavia.mine.R;

public class ActivityAccountSettingBindingImpl extends ActivityAccountSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have ids but no binding expressions to fixed slots 6 to 11 of the
        // bindings array; slots 0 to 5 hold the root, the four FrameLayout rows and userCover.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userName, 6);
        sViewsWithIds.put(R.id.nickname, 7);
        sViewsWithIds.put(R.id.gender, 8);
        sViewsWithIds.put(R.id.birthday, 9);
        sViewsWithIds.put(R.id.birthdayNext, 10);
        sViewsWithIds.put(R.id.signature, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnClickChangeNickNameAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickSignatureAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnClickChangeGenderAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mViewModelOnClickChangeBirthdayAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mViewModelOnClickUserIconAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAccountSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot per mapped view, indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAccountSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, which is why onFieldChange has no cases; the slot
        // order passed here must match the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.userCover.setTag(null);
        // Stores this binding on the root view so a later bind on that view can find it.
        setRootTag(root);
        // Forces a first pass so the listeners are applied even if setViewModel is never called;
        // with a null view model that pass sets null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: bit 0x2 alone already passes the 0x3 mask in
                // executeBindings, so nothing else is needed to rebind everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts; this binding has no included child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable exists here; any other id returns false so the caller knows
        // it was not set.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.mine.account.vm.AccountSettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.mine.account.vm.AccountSettingVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 invalidation while adding the view model bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setViewModel during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass sees one view model even if it is replaced
        // meanwhile.
        com.veltavia.mine.account.vm.AccountSettingVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickChangeNickNameAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickSignatureAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickChangeGenderAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickChangeBirthdayAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickUserIconAndroidViewViewOnClickListener = null;

        // Runs when the view model changed (0x1) or everything was invalidated (0x2); for example
        // 0x2 & 0x3 is 2, which is not zero.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each listener object is created on first use and then reused, with setValue
                // pointing it at the current view model; with a null view model all five locals
                // stay null.
                if (viewModel != null) {
                    // read viewModel::onClickChangeNickName
                    viewModelOnClickChangeNickNameAndroidViewViewOnClickListener = (((mViewModelOnClickChangeNickNameAndroidViewViewOnClickListener == null) ? (mViewModelOnClickChangeNickNameAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickChangeNickNameAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickSignature
                    viewModelOnClickSignatureAndroidViewViewOnClickListener = (((mViewModelOnClickSignatureAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSignatureAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickSignatureAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickChangeGender
                    viewModelOnClickChangeGenderAndroidViewViewOnClickListener = (((mViewModelOnClickChangeGenderAndroidViewViewOnClickListener == null) ? (mViewModelOnClickChangeGenderAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickChangeGenderAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickChangeBirthday
                    viewModelOnClickChangeBirthdayAndroidViewViewOnClickListener = (((mViewModelOnClickChangeBirthdayAndroidViewViewOnClickListener == null) ? (mViewModelOnClickChangeBirthdayAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnClickChangeBirthdayAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickUserIcon
                    viewModelOnClickUserIconAndroidViewViewOnClickListener = (((mViewModelOnClickUserIconAndroidViewViewOnClickListener == null) ? (mViewModelOnClickUserIconAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnClickUserIconAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView2 to 5 take the nickname, gender, birthday and signature listeners in that
            // order, so the slot numbers do not follow the field declaration order; a null
            // listener leaves the view without a click handler.
            this.mboundView2.setOnClickListener(viewModelOnClickChangeNickNameAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelOnClickChangeGenderAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelOnClickChangeBirthdayAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(viewModelOnClickSignatureAndroidViewViewOnClickListener);
            this.userCover.setOnClickListener(viewModelOnClickUserIconAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model this listener forwards to; replaced in place on each rebind rather than
         * allocating a new listener.
         */
        private com.veltavia.mine.account.vm.AccountSettingVM value;
        public OnClickListenerImpl setValue(com.veltavia.mine.account.vm.AccountSettingVM value) {
            this.value = value;
            // Returning null for a null view model makes executeBindings install no listener
            // rather than one that would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChangeNickName(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onClickSignature; attached to
     * mboundView5.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.mine.account.vm.AccountSettingVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.mine.account.vm.AccountSettingVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSignature(arg0); 
        }
    }
    /**
     * Forwards to onClickChangeGender; attached to mboundView3.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.mine.account.vm.AccountSettingVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.mine.account.vm.AccountSettingVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChangeGender(arg0); 
        }
    }
    /**
     * Forwards to onClickChangeBirthday; attached to mboundView4.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.veltavia.mine.account.vm.AccountSettingVM value;
        public OnClickListenerImpl3 setValue(com.veltavia.mine.account.vm.AccountSettingVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChangeBirthday(arg0); 
        }
    }
    /**
     * Forwards to onClickUserIcon; attached to the userCover image, the only listener set on a
     * public field's view.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.veltavia.mine.account.vm.AccountSettingVM value;
        public OnClickListenerImpl4 setValue(com.veltavia.mine.account.vm.AccountSettingVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickUserIcon(arg0); 
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel
//   flag 1 (0x2L): null
// flag mapping end
