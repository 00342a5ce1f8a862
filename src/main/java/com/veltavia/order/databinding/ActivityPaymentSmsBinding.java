/*
 * Declares the view handle for the activity_payment_sms layout: public final references to its
 * close icon, phone prefix and number labels, send button, code input and code error label, plus a
 * bindable PaymentSmsVM slot. The static inflate and bind methods turn a LayoutInflater or an
 * existing view into an instance for that layout. setViewModel is left abstract so the concrete
 * subclass can record its own pending changes when a model is assigned.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.order.R;
import com.veltavia.order.placeorder.sms.PaymentSmsVM;

public abstract class ActivityPaymentSmsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final FontTextView phone;

  @NonNull
  public final FontTextView phonePrefix;

  @NonNull
  public final FontTextView sendBtn;

  @NonNull
  public final EditText smsCode;

  @NonNull
  public final FontTextView smsCodeError;

  /**
   * Current model, returned by getViewModel and read by the subclass on each rebind; the
   * subclass's setViewModel stores it here, and null means no model is bound.
   */
  @Bindable
  protected PaymentSmsVM mViewModel;

  protected ActivityPaymentSmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, FontTextView phone, FontTextView phonePrefix, FontTextView sendBtn,
      EditText smsCode, FontTextView smsCodeError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.phone = phone;
    this.phonePrefix = phonePrefix;
    this.sendBtn = sendBtn;
    this.smsCode = smsCode;
    this.smsCodeError = smsCodeError;
  }

  /**
   * Implementations store the model and schedule a rebind of the views; null is accepted.
   */
  public abstract void setViewModel(@Nullable PaymentSmsVM viewModel);

  @Nullable
  public PaymentSmsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPaymentSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component so callers need not pass one;
    // attachToRoot decides whether the inflated root is added to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentSmsBinding>inflateInternal(inflater, R.layout.activity_payment_sms, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityPaymentSmsBinding>inflateInternal(inflater, R.layout.activity_payment_sms, null, false, component);
  }

  public static ActivityPaymentSmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentSmsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_payment_sms instead of creating new views; the
    // cast relies on that layout id mapping to this binding type.
    return (ActivityPaymentSmsBinding)bind(component, view, R.layout.activity_payment_sms);
  }
}
