/*
 * Defines the typed binding for the order search result page. It exposes the title bar, the
 * SmartRefreshLayout and the order list as final fields, and it stores the bindable view model.
 * Each static inflate or bind overload ends in inflateInternal or bind with
 * R.layout.activity_order_search_result, and the overloads without a component parameter fill in
 * the default component. The concrete subclass finds the views and supplies setViewModel.
 */
package com.veltavia.order.databinding;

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
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.order.R;
import com.veltavia.order.search.vm.OrderSearchResultVM;

/**
 * Binding for R.layout.activity_order_search_result: the title bar and the refreshable list of found orders.
 */
public abstract class ActivityOrderSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView orderRecycleList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TitleHeaderBar titleBar;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it is null until one is
   * set.
   */
  @Bindable
  protected OrderSearchResultVM mViewModel;

  /**
   * The views come in already found by the subclass, and _localFieldCount sizes the table of
   * observed fields.
   */
  protected ActivityOrderSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView orderRecycleList,
      SmartRefreshLayout smartRefresh,
      TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderRecycleList = orderRecycleList;
    this.smartRefresh = smartRefresh;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable OrderSearchResultVM viewModel);

  @Nullable
  public OrderSearchResultVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOrderSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default DataBindingComponent is used, so any adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The usual LayoutInflater rule applies: with attachToRoot false, root only supplies layout
    // parameters, and the new view is not added to it.
    return ViewDataBinding.<ActivityOrderSearchResultBinding>inflateInternal(inflater, R.layout.activity_order_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's XML layout parameters are not resolved against a container.
    return ViewDataBinding.<ActivityOrderSearchResultBinding>inflateInternal(inflater, R.layout.activity_order_search_result, null, false, component);
  }

  public static ActivityOrderSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of creating one; the result is cast to this
    // type for the activity_order_search_result layout.
    return (ActivityOrderSearchResultBinding)bind(component, view, R.layout.activity_order_search_result);
  }
}
