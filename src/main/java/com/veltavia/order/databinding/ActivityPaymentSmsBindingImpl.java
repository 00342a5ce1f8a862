/*
 * Keeps the payment SMS screen in step with a PaymentSmsVM. Six observable fields of the model are
 * watched at local ids 0 to 5. A field change, a new model or a full invalidation sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * only the fields whose mask matches, and pushes texts, enabled states, visibility and click
 * listeners to the views. Typing in the code box flows the other way: an inverse listener writes
 * the text into the model's mSmsCode, which marks its own bit and triggers a rebind.
 */
package com.veltavia.order.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.placeorder.sms.PaymentSmsVM;

public class ActivityPaymentSmsBindingImpl extends ActivityPaymentSmsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // close is found by its id and stored in slot 7 of the array mapBindings fills; the
    // constructor reads the other views from slots 0 to 6.
    sViewsWithIds.put(R.id.close, 7);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Confirm control: enabled only when the entered code has exactly four characters, and wired to
   * the model's onConfirm.
   */
  @NonNull
  private final FontTextView mboundView6;

  /**
   * Listener kept across rebinds; setValue points it at the current model instead of allocating a
   * new one on each pass.
   */
  @Nullable
  private OnClickListenerImpl mViewModelOnConfirmAndroidViewViewOnClickListener;

  @Nullable
  private OnClickListenerImpl1 mViewModelOnClickSendSmsAndroidViewViewOnClickListener;

  // Inverse Binding Event Handlers
  private InverseBindingListener smsCodeandroidTextAttrChanged = new InverseBindingListener() {
    // Runs when the code EditText's text changes and copies that text into viewModel.mSmsCode; if
    // no model is bound or its mSmsCode is null, the edit goes nowhere and the view keeps its
    // text.
    @Override
    public void onChange() {
      // Inverse of viewModel.mSmsCode.get()
      //         is viewModel.mSmsCode.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(smsCode);
      // Reads mViewModel at change time, so a watcher installed once still follows whichever model
      // is bound later.
      PaymentSmsVM viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        // viewModel.mSmsCode != null
        boolean viewModelMSmsCodeJavaLangObjectNull = false;
        // viewModel.mSmsCode
        androidx.databinding.ObservableField<java.lang.String> viewModelMSmsCode = null;
        viewModelMSmsCode = viewModel.mSmsCode;

        viewModelMSmsCodeJavaLangObjectNull = (viewModelMSmsCode) != (null);
        if (viewModelMSmsCodeJavaLangObjectNull) {
          // Setting the field notifies its registered listener, which marks bit 0x20 and schedules
          // a rebind that writes the same text back to the EditText.
          viewModelMSmsCode.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  /**
   * Pending-change bits: 0x1 mPhonePrefix, 0x2 mSmsCodeError, 0x4 mSent, 0x8 mSentCountDown, 0x10
   * mPhone, 0x20 mSmsCode, 0x40 the model reference, 0x80 full invalidation. The starting value of
   * -1 sets every bit, and the constructor's invalidateAll replaces it with 0x80 right away.
   */
  private long mDirtyFlags = -1;

  public ActivityPaymentSmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root and fills an 8-slot array with the layout's views, using
    // sViewsWithIds for the ones found by id; the private constructor then casts each slot to its
    // view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityPaymentSmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 6 is how many observable fields this binding can register, matching the local ids 0 to 5
    // used by updateRegistration and onFieldChange.
    super(bindingComponent, root, 6
        , (android.widget.ImageView) bindings[7]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[1]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The tags served only to locate views during mapBindings and are cleared once the references
    // are held.
    this.mboundView0.setTag(null);
    this.mboundView6 = (com.veltavia.core.widgets.textview.FontTextView) bindings[6];
    this.mboundView6.setTag(null);
    this.phone.setTag(null);
    this.phonePrefix.setTag(null);
    this.sendBtn.setTag(null);
    this.smsCode.setTag(null);
    this.smsCodeError.setTag(null);
    // Stores this binding on the root view so a later bind on the same view can find it.
    setRootTag(root);
    // Schedules the first full bind; until it runs, the views show their layout defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. Every mask in executeBindings includes 0x80, so the next pass
      // refreshes all views, and this bit is the only trigger that installs the EditText text
      // watcher.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, whether from a field change, a new model or invalidateAll, means
      // executeBindings still has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // viewModel is the only variable this layout declares; any other id returns false so the
    // caller can tell the value was not applied.
    if (BR.viewModel == variableId) {
      setViewModel((PaymentSmsVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PaymentSmsVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x40 is in every field mask, so the next pass re-reads all six fields from the new
      // model, re-registers them and rebinds the click listeners; for example, 0x40 & 0xc1 is
      // non-zero, so mPhonePrefix is read again.
      mDirtyFlags |= 0x40L;
    }
    // Lets observers of the binding's own viewModel property react to the swap.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings, so the numbers
    // here and there must stay in step; each handler below ORs in its own bit from 0x1 to 0x20.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMPhonePrefix((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelMSmsCodeError((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelMSent((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelMSentCountDown((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeViewModelMPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeViewModelMSmsCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMPhonePrefix(androidx.databinding.ObservableField<java.lang.String> ViewModelMPhonePrefix, int fieldId) {
    switch (fieldId) {
      // Only the whole-value notification marks the bit; any other field id returns false and
      // leaves the views untouched.
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelMSmsCodeError(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMSmsCodeError, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelMSent(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMSent, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelMSentCountDown(androidx.databinding.ObservableField<java.lang.String> ViewModelMSentCountDown, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelMPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelMPhone, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelMSmsCode(androidx.databinding.ObservableField<java.lang.String> ViewModelMSmsCode, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes the bits and clears them under the lock, so a change that arrives while views are
    // being updated sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PaymentSmsVM viewModel = mViewModel;
    OnClickListenerImpl viewModelOnConfirmAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 viewModelOnClickSendSmsAndroidViewViewOnClickListener = null;
    java.lang.String viewModelMPhonePrefixGet = null;
    int viewModelMSmsCodeErrorVisibility = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMSent = false;
    java.lang.String viewModelMSentCountDownGet = null;
    java.lang.String viewModelMPhoneGet = null;
    java.lang.String viewModelMSmsCodeGet = null;
    boolean viewModelMSmsCodeLengthIsFour = false;

    // 0xff covers all eight pending bits; when none are set, every local keeps its null, false or
    // 0 start value and nothing is read.
    if ((dirtyFlags & 0xffL) != 0) {

      // Listeners depend only on the model reference; with a null model both stay null and the
      // views below receive null click listeners.
      if ((dirtyFlags & 0xc0L) != 0) {

        if (viewModel != null) {
          // read viewModel::onConfirm
          viewModelOnConfirmAndroidViewViewOnClickListener = (((mViewModelOnConfirmAndroidViewViewOnClickListener == null) ? (mViewModelOnConfirmAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnConfirmAndroidViewViewOnClickListener).setValue(viewModel));
          // read viewModel::onClickSendSms
          viewModelOnClickSendSmsAndroidViewViewOnClickListener = (((mViewModelOnClickSendSmsAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSendSmsAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickSendSmsAndroidViewViewOnClickListener).setValue(viewModel));
        }
      }
      // 0xc1 is the mPhonePrefix bit plus model change plus full invalidation; every block below
      // pairs its own field bit with 0xc0 in the same way.
      if ((dirtyFlags & 0xc1L) != 0) {
        ObservableField<String> viewModelMPhonePrefix;

        if (viewModel != null) {
          // read viewModel.mPhonePrefix
          viewModelMPhonePrefix = viewModel.mPhonePrefix;
        }
        else {
          viewModelMPhonePrefix = null;
        }
        // Re-registering on each model change moves the subscription from the old model's field to
        // the new one; a null field drops the subscription.
        updateRegistration(0, viewModelMPhonePrefix);

        if (viewModelMPhonePrefix != null) {
          // read viewModel.mPhonePrefix.get()
          viewModelMPhonePrefixGet = viewModelMPhonePrefix.get();
        }
      }
      if ((dirtyFlags & 0xc2L) != 0) {
        ObservableField<Boolean> viewModelMSmsCodeError;
        java.lang.Boolean viewModelMSmsCodeErrorGet = null;

        if (viewModel != null) {
          // read viewModel.mSmsCodeError
          viewModelMSmsCodeError = viewModel.mSmsCodeError;
        }
        else {
          viewModelMSmsCodeError = null;
        }
        updateRegistration(1, viewModelMSmsCodeError);

        if (viewModelMSmsCodeError != null) {
          // read viewModel.mSmsCodeError.get()
          viewModelMSmsCodeErrorGet = viewModelMSmsCodeError.get();
        }

        // safeUnbox turns a null Boolean into false, so a missing error flag hides the error
        // label.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMSmsCodeErrorGet = ViewDataBinding.safeUnbox(viewModelMSmsCodeErrorGet);

        if ((dirtyFlags & 0xc2L) != 0) {
          if (androidxDatabindingViewDataBindingSafeUnboxViewModelMSmsCodeErrorGet) {
            dirtyFlags |= 0x200L;
          }
          else {
            dirtyFlags |= 0x100L;
          }
        }

        // read (viewModel.mSmsCodeError.get()) ? (View.VISIBLE) : (View.INVISIBLE)
        viewModelMSmsCodeErrorVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelMSmsCodeErrorGet)) ? (View.VISIBLE) : (View.INVISIBLE);
      }
      if ((dirtyFlags & 0xc4L) != 0) {
        ObservableField<Boolean> viewModelMSent;
        java.lang.Boolean viewModelMSentGet = null;

        if (viewModel != null) {
          // read viewModel.mSent
          viewModelMSent = viewModel.mSent;
        }
        else {
          viewModelMSent = null;
        }
        updateRegistration(2, viewModelMSent);

        if (viewModelMSent != null) {
          // read viewModel.mSent.get()
          viewModelMSentGet = viewModelMSent.get();
        }

        // A null or false mSent disables the send button.
        androidxDatabindingViewDataBindingSafeUnboxViewModelMSent = ViewDataBinding.safeUnbox(viewModelMSentGet);
      }
      if ((dirtyFlags & 0xc8L) != 0) {
        ObservableField<String> viewModelMSentCountDown;

        if (viewModel != null) {
          // read viewModel.mSentCountDown
          viewModelMSentCountDown = viewModel.mSentCountDown;
        }
        else {
          viewModelMSentCountDown = null;
        }
        updateRegistration(3, viewModelMSentCountDown);

        if (viewModelMSentCountDown != null) {
          // read viewModel.mSentCountDown.get()
          viewModelMSentCountDownGet = viewModelMSentCountDown.get();
        }
      }
      if ((dirtyFlags & 0xd0L) != 0) {
        ObservableField<String> viewModelMPhone;

        if (viewModel != null) {
          // read viewModel.mPhone
          viewModelMPhone = viewModel.mPhone;
        }
        else {
          viewModelMPhone = null;
        }
        updateRegistration(4, viewModelMPhone);

        if (viewModelMPhone != null) {
          // read viewModel.mPhone.get()
          viewModelMPhoneGet = viewModelMPhone.get();
        }
      }
      // Length check examples: null counts as 0 and "123" as 3, both disabling confirm; "1234"
      // enables it; "12345" gives 5 and disables it again.
      if ((dirtyFlags & 0xe0L) != 0) {
        ObservableField<String> viewModelMSmsCode;

        if (viewModel != null) {
          // read viewModel.mSmsCode
          viewModelMSmsCode = viewModel.mSmsCode;
        }
        else {
          viewModelMSmsCode = null;
        }
        updateRegistration(5, viewModelMSmsCode);

        if (viewModelMSmsCode != null) {
          // read viewModel.mSmsCode.get()
          viewModelMSmsCodeGet = viewModelMSmsCode.get();
        }

        // read (viewModel.mSmsCode.get() length, 0 when null) == (4)
        viewModelMSmsCodeLengthIsFour = (((viewModelMSmsCodeGet) != (null)) ? (viewModelMSmsCodeGet.length()) : (0)) == (4);
      }
    }

    // One bit, 0x20, drives both confirm's enabled state and the EditText text, so a typed code
    // and a code set by the model take the same path.
    if ((dirtyFlags & 0xe0L) != 0) {
      this.mboundView6.setEnabled(viewModelMSmsCodeLengthIsFour);

      TextViewBindingAdapter.setText(this.smsCode, viewModelMSmsCodeGet);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
      // Listeners are rebound whenever the model changes, so clicks reach the model bound at the
      // last pass.
      this.mboundView6.setOnClickListener(viewModelOnConfirmAndroidViewViewOnClickListener);
      this.sendBtn.setOnClickListener(viewModelOnClickSendSmsAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
      TextViewBindingAdapter.setText(this.phone, viewModelMPhoneGet);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      TextViewBindingAdapter.setText(this.phonePrefix, viewModelMPhonePrefixGet);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
      this.sendBtn.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelMSent);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      // The send button's label shows the mSentCountDown text, while its enabled state comes
      // separately from mSent.
      TextViewBindingAdapter.setText(this.sendBtn, viewModelMSentCountDownGet);
    }
    if ((dirtyFlags & 0x80L) != 0) {
      // Only a full invalidation installs this watcher. A model swap keeps the existing one, which
      // reads mViewModel on each change.
      TextViewBindingAdapter.setTextWatcher(this.smsCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, smsCodeandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when an
      // error appears.
      this.smsCodeError.setVisibility(viewModelMSmsCodeErrorVisibility);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.veltavia.order.placeorder.sms.PaymentSmsVM value;
    /**
     * Returns null when given null, so the caller sets no listener; otherwise returns itself, now
     * bound to that model.
     */
    public OnClickListenerImpl setValue(com.veltavia.order.placeorder.sms.PaymentSmsVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to onConfirm on the model stored by the last setValue.
      value.onConfirm(arg0);
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private com.veltavia.order.placeorder.sms.PaymentSmsVM value;
    public OnClickListenerImpl1 setValue(com.veltavia.order.placeorder.sms.PaymentSmsVM value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to onClickSendSms on the model stored by the last setValue; this
      // is the send button's handler.
      value.onClickSendSms(arg0);
    }
  }
}
