/*
 * Gives typed access to a layout whose one view with an id is the balanceList RecyclerView. Unlike
 * the other bindings here, it declares no variable, so there is no view model to set or read. The
 * inflate overloads create the layout and bind wraps an existing root, all routed through
 * ViewDataBinding with this layout's id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.mine.R;

/**
 * Binding of R.layout.layout_wallet_balance_header: the balance of each currency above the history.
 */
public abstract class LayoutWalletBalanceHeaderBinding extends ViewDataBinding {
  /**
   * Final and non-null, so the same list view is returned for the life of the binding.
   */
  @NonNull
  public final RecyclerView balanceList;

  protected LayoutWalletBalanceHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView balanceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceList = balanceList;
  }

  @NonNull
  public static LayoutWalletBalanceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new root is added to the given parent as part of inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWalletBalanceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWalletBalanceHeaderBinding>inflateInternal(inflater, R.layout.layout_wallet_balance_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWalletBalanceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWalletBalanceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutWalletBalanceHeaderBinding>inflateInternal(inflater, R.layout.layout_wallet_balance_header, null, false, component);
  }

  @NonNull
  public static LayoutWalletBalanceHeaderBinding bind(@NonNull View view) {
    // For a view inflated elsewhere; it passes the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWalletBalanceHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutWalletBalanceHeaderBinding)bind(component, view, R.layout.layout_wallet_balance_header);
  }
}
