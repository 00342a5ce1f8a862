/*
 * Gives typed access to the three views of the wallet screen and holds its WalletVM variable.
 * Callers get an instance from an inflate overload, which inflates the layout, or from bind, which
 * wraps a root view that is already inflated. Every path ends in ViewDataBinding with this
 * layout's id. The constructor fills the public view fields once and they never change. The
 * subclass's setViewModel stores the view model in mViewModel, and getViewModel reads it back.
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

import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.wallet.vm.WalletVM;

/**
 * Binding of R.layout.activity_wallet: balances (header) and history in one paged list.
 */
public abstract class ActivityWalletBinding extends ViewDataBinding {
  @NonNull
  public final PagingStateRefreshLayout refreshLayout;

  @NonNull
  public final TitleHeaderBar titleBar;

  @NonNull
  public final RecyclerView walletHistoryList;

  @Bindable
  protected WalletVM mViewModel;

  protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, PagingStateRefreshLayout refreshLayout, TitleHeaderBar titleBar, RecyclerView walletHistoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.walletHistoryList = walletHistoryList;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and asks for a rebind.
   */
  public abstract void setViewModel(@Nullable WalletVM viewModel);

  @Nullable
  public WalletVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A parent given with attachToRoot false only supplies layout parameters for the new root; it
    // does not gain the view as a child.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the layout is inflated detached, and the caller must
    // add the root view to a container itself.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWalletBinding)bind(component, view, R.layout.activity_wallet);
  }
}
