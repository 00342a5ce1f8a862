/*
 * Gives typed access to the activity_buyers_show layout: a LoadingLayout, a SmartRefreshLayout and
 * a RecyclerView, plus a slot for a BuyersShowListVM. The inflate and bind factories pass
 * R.layout.activity_buyers_show to ViewDataBinding.inflateInternal or bind. They return the
 * concrete subclass, which resolves the three views and implements setViewModel. This keeps
 * callers from needing findViewById or casts for these views.
 */
package com.veltavia.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.forum.R;
import com.veltavia.forum.buyers.list.vm.BuyersShowListVM;
import com.veltavia.loading.LoadingLayout;

public abstract class ActivityBuyersShowBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @Bindable
  protected BuyersShowListVM mViewModel;

  /**
   * Takes the three views already found in the inflated tree; note that the recycler view comes
   * before the refresh layout in this parameter list.
   */
  protected ActivityBuyersShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, RecyclerView recycleView, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recycleView = recycleView;
    this.smartRefresh = smartRefresh;
  }

  /**
   * The subclass decides whether a new model triggers a rebind; getViewModel returns the last
   * value stored, or null before any call.
   */
  public abstract void setViewModel(@Nullable BuyersShowListVM viewModel);

  @Nullable
  public BuyersShowListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBuyersShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; attachToRoot true adds the layout to root, while
    // false lets root only supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuyersShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This form lets the caller choose the DataBindingComponent instead of using the default one.
    return ViewDataBinding.<ActivityBuyersShowBinding>inflateInternal(inflater, R.layout.activity_buyers_show, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBuyersShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuyersShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBuyersShowBinding>inflateInternal(inflater, R.layout.activity_buyers_show, null, false, component);
  }

  public static ActivityBuyersShowBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_buyers_show rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBuyersShowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBuyersShowBinding)bind(component, view, R.layout.activity_buyers_show);
  }
}
