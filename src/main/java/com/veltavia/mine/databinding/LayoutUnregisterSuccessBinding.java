/*
 * Gives typed access to the successHint text of this layout and holds its UnregisterStatusVM
 * variable. The inflate overloads create the layout and bind wraps an existing root view, all
 * routed through ViewDataBinding with this layout's id. The one view field is final and set once
 * in the constructor. The subclass's setViewModel stores the view model, and getViewModel returns
 * it, or null before one is set.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.mine.R;
import com.veltavia.mine.account.vm.UnregisterStatusVM;

/**
 * Binding of R.layout.layout_unregister_success: the account is closed.
 */
public abstract class LayoutUnregisterSuccessBinding extends ViewDataBinding {
  /**
   * The only view exposed here; the subclass keeps the layout's other views private.
   */
  @NonNull
  public final FontTextView successHint;

  @Bindable
  protected UnregisterStatusVM mViewModel;

  /**
   * The subclass passes 0 local fields, so no observable field of the view model is watched.
   */
  protected LayoutUnregisterSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, FontTextView successHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.successHint = successHint;
  }

  public abstract void setViewModel(@Nullable UnregisterStatusVM viewModel);

  @Nullable
  public UnregisterStatusVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutUnregisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUnregisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUnregisterSuccessBinding>inflateInternal(inflater, R.layout.layout_unregister_success, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUnregisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent, so the caller must attach the
    // returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUnregisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout attributes of the XML root are ignored until it is added to a
    // container.
    return ViewDataBinding.<LayoutUnregisterSuccessBinding>inflateInternal(inflater, R.layout.layout_unregister_success, null, false, component);
  }

  @NonNull
  public static LayoutUnregisterSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUnregisterSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUnregisterSuccessBinding)bind(component, view, R.layout.layout_unregister_success);
  }
}
