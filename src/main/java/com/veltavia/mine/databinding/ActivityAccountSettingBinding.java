/*
 * Declares the typed binding for activity_account_setting: public final fields for seven views, a
 * bindable AccountSettingVM, and static inflate and bind factories. Each factory passes the layout
 * id to ViewDataBinding, which builds the concrete subclass. setViewModel is left abstract for
 * that subclass to store the view model and schedule a rebind.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.mine.R;
import com.veltavia.mine.account.vm.AccountSettingVM;

public abstract class ActivityAccountSettingBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView birthday;

  @NonNull
  public final ImageView birthdayNext;

  @NonNull
  public final FontTextView gender;

  @NonNull
  public final FontTextView nickname;

  @NonNull
  public final FontTextView signature;

  @NonNull
  public final ImageView userCover;

  @NonNull
  public final FontTextView userName;

  /**
   * Read by getViewModel; written by the subclass's setViewModel, so a change there also marks the
   * bindings dirty.
   */
  @Bindable
  protected AccountSettingVM mViewModel;

  /**
   * The subclass looks up the views and passes them in this parameter order; _localFieldCount is
   * the number of observable fields the binding tracks.
   */
  protected ActivityAccountSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView birthday, ImageView birthdayNext, FontTextView gender, FontTextView nickname,
      FontTextView signature, ImageView userCover, FontTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthday = birthday;
    this.birthdayNext = birthdayNext;
    this.gender = gender;
    this.nickname = nickname;
    this.signature = signature;
    this.userCover = userCover;
    this.userName = userName;
  }

  public abstract void setViewModel(@Nullable AccountSettingVM viewModel);

  @Nullable
  public AccountSettingVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overloads fill in the default DataBindingComponent and delegate to the
    // deprecated variants that take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountSettingBinding>inflateInternal(inflater, R.layout.activity_account_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ActivityAccountSettingBinding>inflateInternal(inflater, R.layout.activity_account_setting, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout rather than inflating a new one.
   */
  public static ActivityAccountSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountSettingBinding)bind(component, view, R.layout.activity_account_setting);
  }
}
