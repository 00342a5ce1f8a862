/*
 * Exposes the views of the settings layout that carry an id as public final fields and holds the
 * SettingVM that the layout reads from. It also offers static factories that inflate the layout or
 * bind an existing view. Each inflate and bind overload without a component passes
 * DataBindingUtil's default component to the overload that takes one, and that overload hands
 * R.layout.activity_setting to ViewDataBinding. A subclass fills the fields and implements
 * setViewModel.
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
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.mine.R;
import com.veltavia.mine.setting.vm.SettingVM;

/**
 * Binding of R.layout.activity_setting: the settings list.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView countryRegion;

  @NonNull
  public final FontTextView language;

  @NonNull
  public final FontTextView logout;

  @NonNull
  public final TitleHeaderBar titleBar;

  @NonNull
  public final ImageView userCover;

  @NonNull
  public final FontTextView userName;

  @NonNull
  public final FontTextView versionName;

  /**
   * Read by the subclass on each rebind. Assign it only through setViewModel, because that call
   * also marks the binding dirty and schedules the rebind; a direct write would go unnoticed until
   * some other change.
   */
  @Bindable
  protected SettingVM mViewModel;

  /**
   * Every view field is final and assigned once here, from views the subclass takes out of its
   * bindings array. _localFieldCount is the number of observable slots the subclass tracks: one
   * here, for the currency name.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, FontTextView countryRegion, FontTextView language, FontTextView logout, TitleHeaderBar titleBar, ImageView userCover, FontTextView userName, FontTextView versionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryRegion = countryRegion;
    this.language = language;
    this.logout = logout;
    this.titleBar = titleBar;
    this.userCover = userCover;
    this.userName = userName;
    this.versionName = versionName;
  }

  /**
   * Implementations must store the view model, flag it dirty and request a rebind, so that click
   * handlers and text follow the new instance.
   */
  public abstract void setViewModel(@Nullable SettingVM viewModel);

  @Nullable
  public SettingVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Following LayoutInflater, with attachToRoot false the view is returned unattached, and root
    // only supplies its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and false, so the root view gets no parent layout params until
    // it is added somewhere.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of R.layout.activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
