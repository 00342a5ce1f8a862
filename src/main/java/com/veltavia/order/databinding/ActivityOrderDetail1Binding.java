/*
 * Defines the typed binding for the first order-detail page. It exposes six views with ids as
 * final fields (rewards row, order buttons, date, recommend list, refresh layout and title bar)
 * and stores the bindable view model. Each static inflate or bind overload ends in inflateInternal
 * or bind with R.layout.activity_order_detail1, and the overloads without a component parameter
 * fill in the default component. The concrete subclass finds the views, and it also holds the
 * views that have no id.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout;
import com.veltavia.order.R;
import com.veltavia.order.detail1.vm.OrderDetail1VM;
import com.veltavia.order.widgets.orderBtns.OrderBtnsLayout;

/**
 * Binding for R.layout.activity_order_detail1: the recommend list under the order header, the rewards row and the order buttons.
 */
public abstract class ActivityOrderDetail1Binding extends ViewDataBinding {
  /**
   * A LinearLayout despite its get prefix; the name is kept as it is because it comes from the
   * view id.
   */
  @NonNull
  public final LinearLayout getRewardsParent;

  @NonNull
  public final OrderBtnsLayout orderBtnsLayout;

  @NonNull
  public final FontTextView orderDate;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final PagingStateRefreshLayout refreshLayout;

  @NonNull
  public final TitleHeaderBar titleBar;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it is null until a view
   * model is set.
   */
  @Bindable
  protected OrderDetail1VM mViewModel;

  /**
   * The constructor only stores the views it is given; finding them and registering observed
   * fields happens in the subclass.
   */
  protected ActivityOrderDetail1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout getRewardsParent,
      OrderBtnsLayout orderBtnsLayout,
      FontTextView orderDate,
      RecyclerView recommendRecyclerView,
      PagingStateRefreshLayout refreshLayout,
      TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getRewardsParent = getRewardsParent;
    this.orderBtnsLayout = orderBtnsLayout;
    this.orderDate = orderDate;
    this.recommendRecyclerView = recommendRecyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable OrderDetail1VM viewModel);

  @Nullable
  public OrderDetail1VM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOrderDetail1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default DataBindingComponent is used, so any adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetail1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The usual LayoutInflater rule applies: with attachToRoot false, root only supplies layout
    // parameters, and the new view is not added to it.
    return ViewDataBinding.<ActivityOrderDetail1Binding>inflateInternal(inflater, R.layout.activity_order_detail1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderDetail1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetail1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's XML layout parameters are not resolved against a container.
    return ViewDataBinding.<ActivityOrderDetail1Binding>inflateInternal(inflater, R.layout.activity_order_detail1, null, false, component);
  }

  public static ActivityOrderDetail1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderDetail1Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of creating one; the result is cast to this
    // type for the activity_order_detail1 layout.
    return (ActivityOrderDetail1Binding)bind(component, view, R.layout.activity_order_detail1);
  }
}
