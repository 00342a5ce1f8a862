/*
 * Gives an activity typed access to four views of the activity_register layout and a slot for its
 * RegisterVM. The inflate overloads inflate activity_register through
 * ViewDataBinding.inflateInternal, either with a given parent or with none. The bind overloads
 * wrap a view that is already inflated. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). A subclass must implement setViewModel, which fills
 * mViewModel for getViewModel to return.
 */
package com.veltavia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.veltavia.login.R;
import com.veltavia.login.register.RegisterVM;

/**
 * Exposes the activity_register views by ID and holds the RegisterVM that the subclass's setViewModel
 * stores and schedules for binding.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView passwordClear;

  @NonNull
  public final TextView protocolRules;

  @NonNull
  public final EditText userPassword;

  @NonNull
  public final TextInputLayout userPasswordParent;

  @Bindable
  protected RegisterVM mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass tracks. The four
   * views are looked up by the subclass and set once here.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView passwordClear, TextView protocolRules, EditText userPassword,
      TextInputLayout userPasswordParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordClear = passwordClear;
    this.protocolRules = protocolRules;
    this.userPassword = userPassword;
    this.userPasswordParent = userPasswordParent;
  }

  public abstract void setViewModel(@Nullable RegisterVM viewModel);

  @Nullable
  public RegisterVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached to anything.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from activity_register, because bind looks up the
    // binding by that layout id.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
