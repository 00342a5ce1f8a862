/*
 * Gives an activity typed access to the views of the activity_forget_password layout and a slot
 * for its ForgetPasswordVM. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, either with a given parent or with none. The bind overloads
 * wrap a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once in the
 * constructor, so they stay the same for the life of the binding.
 */
package com.veltavia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.login.R;
import com.veltavia.login.forgetpsd.vm.ForgetPasswordVM;

/**
 * Exposes the activity_forget_password views by ID and holds the ForgetPasswordVM that the
 * subclass's setViewModel stores and schedules for binding.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView emailClear;

  @NonNull
  public final TextView emailVerify;

  @NonNull
  public final LinearLayout inputLayoutParent;

  @NonNull
  public final TextView sendSuccessHint;

  @NonNull
  public final LinearLayout sendSuccessLayoutParent;

  @NonNull
  public final TextView submit;

  /**
   * Only the subclass's setViewModel writes this field, and getViewModel reads it back. It holds
   * null until a view model is set.
   */
  @Bindable
  protected ForgetPasswordVM mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass tracks. The
   * subclass looks up the seven views and hands them in here.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText email, ImageView emailClear, TextView emailVerify, LinearLayout inputLayoutParent,
      TextView sendSuccessHint, LinearLayout sendSuccessLayoutParent, TextView submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailClear = emailClear;
    this.emailVerify = emailVerify;
    this.inputLayoutParent = inputLayoutParent;
    this.sendSuccessHint = sendSuccessHint;
    this.sendSuccessLayoutParent = sendSuccessLayoutParent;
    this.submit = submit;
  }

  public abstract void setViewModel(@Nullable ForgetPasswordVM viewModel);

  @Nullable
  public ForgetPasswordVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both public inflate
    // paths end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached to anything.
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_forget_password, because bind
    // looks up the binding for that layout id.
    return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
  }
}
