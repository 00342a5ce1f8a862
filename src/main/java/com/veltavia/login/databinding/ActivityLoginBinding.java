/*
 * Gives an activity typed access to four views of the activity_login layout and a slot for its
 * LoginVM. The inflate overloads inflate activity_login through ViewDataBinding.inflateInternal,
 * either with a given parent or with none. The bind overloads wrap a view that is already
 * inflated. Overloads without a component use DataBindingUtil.getDefaultComponent(). The subclass
 * must supply setViewModel, which fills mViewModel for getViewModel to return.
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
import com.veltavia.login.login.LoginVM;

/**
 * Exposes the activity_login views by ID and holds the LoginVM that the subclass's setViewModel
 * stores and schedules for binding.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView passwordClear;

  @NonNull
  public final TextView protocolRules;

  @NonNull
  public final EditText userPassword;

  @NonNull
  public final TextInputLayout userPasswordParent;

  @Bindable
  protected LoginVM mViewModel;

  /**
   * Only four views are exposed here. The subclass keeps the other bound views private.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView passwordClear, TextView protocolRules, EditText userPassword,
      TextInputLayout userPasswordParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordClear = passwordClear;
    this.protocolRules = protocolRules;
    this.userPassword = userPassword;
    this.userPasswordParent = userPasswordParent;
  }

  public abstract void setViewModel(@Nullable LoginVM viewModel);

  @Nullable
  public LoginVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached to anything.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from activity_login, because bind looks up the binding
    // by that layout id.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
