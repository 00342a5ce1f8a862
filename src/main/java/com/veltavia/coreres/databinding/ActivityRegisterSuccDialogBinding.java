/*
 * Declares the binding for the activity_register_succ_dialog layout, exposing the close image and
 * the ok and check text views as fields and holding an optional RegisterSuccDialogVM. A subclass
 * supplies setViewModel and wires the views. The static inflate and bind helpers route through the
 * parent with this layout's resource id, falling back to the default component when none is
 * passed.
 */
package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.R;

/**
 * Binding for activity_register_succ_dialog.
 */
public abstract class ActivityRegisterSuccDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final android.widget.TextView ok;

  @NonNull
  public final android.widget.TextView check;

  /**
   * Null until setViewModel is called; getViewModel returns whatever was last stored, null
   * included.
   */
  @Bindable
  protected com.veltavia.coreres.ui.dialog.vm.RegisterSuccDialogVM mViewModel;

  /**
   * The subclass must pass the views in this order: close, ok, check. Swapping the two text views
   * would still compile but would wire the wrong view to each field.
   */
  protected ActivityRegisterSuccDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView close, android.widget.TextView ok, android.widget.TextView check) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.ok = ok;
    this.check = check;
  }

  public abstract void setViewModel(@Nullable com.veltavia.coreres.ui.dialog.vm.RegisterSuccDialogVM viewModel);

  @Nullable
  public com.veltavia.coreres.ui.dialog.vm.RegisterSuccDialogVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRegisterSuccDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterSuccDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root when a root is given.
    return ViewDataBinding.<ActivityRegisterSuccDialogBinding>inflateInternal(inflater, R.layout.activity_register_succ_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterSuccDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterSuccDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterSuccDialogBinding>inflateInternal(inflater, R.layout.activity_register_succ_dialog, null, false, component);
  }

  public static ActivityRegisterSuccDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterSuccDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree, treating it as this layout.
    return (ActivityRegisterSuccDialogBinding)bind(component, view, R.layout.activity_register_succ_dialog);
  }
}
