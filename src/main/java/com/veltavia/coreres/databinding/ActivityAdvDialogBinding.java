/*
 * Abstract binding for the advert dialog layout. It holds the image view and the close button,
 * plus the AdvDialogVM variable. Its static inflate and bind methods create the concrete class
 * through the data-binding library for R.layout.activity_adv_dialog. Storing the view model is
 * left to the subclass, which also wires the click listeners.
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
 * Binding for activity_adv_dialog. The advert image and its close button call the view model.
 */
public abstract class ActivityAdvDialogBinding extends ViewDataBinding {
  /**
   * Found once when the binding maps the layout, and never null afterwards.
   */
  @NonNull
  public final android.widget.ImageView advImage;

  @NonNull
  public final android.widget.ImageView close;

  @Bindable
  protected com.veltavia.coreres.ui.dialog.vm.AdvDialogVM mViewModel;

  protected ActivityAdvDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView advImage, android.widget.ImageView close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advImage = advImage;
    this.close = close;
  }

  /**
   * Implemented by the concrete binding, which stores the value and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.veltavia.coreres.ui.dialog.vm.AdvDialogVM viewModel);

  @Nullable
  public com.veltavia.coreres.ui.dialog.vm.AdvDialogVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; root and attachToRoot work as in LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityAdvDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdvDialogBinding>inflateInternal(inflater, R.layout.activity_adv_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static ActivityAdvDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdvDialogBinding>inflateInternal(inflater, R.layout.activity_adv_dialog, null, false, component);
  }

  /**
   * For a view already inflated from activity_adv_dialog.
   */
  public static ActivityAdvDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAdvDialogBinding)bind(component, view, R.layout.activity_adv_dialog);
  }
}
