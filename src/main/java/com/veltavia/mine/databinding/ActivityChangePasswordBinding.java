/*
 * Declares the view fields and static factories for the change-password layout and leaves the
 * binding logic to a subclass. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_change_password; when no
 * component is passed, DataBindingUtil's default component is used. The constructor only stores
 * the views the subclass pulled from the inflated hierarchy. mViewModel is written by the
 * subclass's setViewModel and read back by getViewModel.
 */
package com.veltavia.mine.databinding;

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

import com.google.android.material.textfield.TextInputLayout;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.mine.R;
import com.veltavia.mine.password.vm.ChangePasswordVM;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView confirm;

  @NonNull
  public final EditText confirmPsd;

  @NonNull
  public final ImageView confirmPsdClear;

  @NonNull
  public final TextInputLayout confirmPsdParent;

  @NonNull
  public final EditText newPsd;

  @NonNull
  public final ImageView newPsdClear;

  @NonNull
  public final TextInputLayout newPsdParent;

  @NonNull
  public final EditText oldPsd;

  @NonNull
  public final ImageView oldPsdClear;

  @NonNull
  public final TextInputLayout oldPsdParent;

  @NonNull
  public final TitleHeaderBar titleBar;

  @Bindable
  protected ChangePasswordVM mViewModel;

  /**
   * _localFieldCount is passed straight to the base class and sizes the number of observable
   * registrations the subclass can hold.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView confirm, EditText confirmPsd, ImageView confirmPsdClear,
      TextInputLayout confirmPsdParent, EditText newPsd, ImageView newPsdClear,
      TextInputLayout newPsdParent, EditText oldPsd, ImageView oldPsdClear,
      TextInputLayout oldPsdParent, TitleHeaderBar titleBar) {
    // The base class must be set up before the view fields are assigned, as Java requires super to
    // run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.confirmPsd = confirmPsd;
    this.confirmPsdClear = confirmPsdClear;
    this.confirmPsdParent = confirmPsdParent;
    this.newPsd = newPsd;
    this.newPsdClear = newPsdClear;
    this.newPsdParent = newPsdParent;
    this.oldPsd = oldPsd;
    this.oldPsdClear = oldPsdClear;
    this.oldPsdParent = oldPsdParent;
    this.titleBar = titleBar;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ChangePasswordVM viewModel);

  @Nullable
  public ChangePasswordVM getViewModel() {
    // This returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as false with a non-null root uses the root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is returned detached, and the caller must add it to
    // a hierarchy.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    // This binds a view that was already inflated from this layout, instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
