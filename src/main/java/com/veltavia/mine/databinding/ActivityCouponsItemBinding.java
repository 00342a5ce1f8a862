/*
 * Exposes the id-bearing views of R.layout.activity_coupons_item as final fields and holds the
 * CouponsItemVM variable, which a concrete subclass sets through setViewModel. Every static
 * inflate and bind overload ends in the ViewDataBinding machinery with this layout id; that
 * machinery creates the concrete binding and fills the fields. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent().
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.couponsitems.vm.CouponsItemVM;

/**
 * Binding for R.layout.activity_coupons_item: the goods a coupon applies to, in a refreshable list.
 */
public abstract class ActivityCouponsItemBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView rvCouponsItem;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TitleHeaderBar titleBar;

  @Bindable
  protected CouponsItemVM mViewModel;

  protected ActivityCouponsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, RecyclerView rvCouponsItem, SmartRefreshLayout smartRefresh,
      TitleHeaderBar titleBar) {
    // The local field count tells the base class how many observable fields it may register
    // listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.rvCouponsItem = rvCouponsItem;
    this.smartRefresh = smartRefresh;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable CouponsItemVM viewModel);

  @Nullable
  public CouponsItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCouponsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller must add the returned root view itself, and root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponsItemBinding>inflateInternal(inflater, R.layout.activity_coupons_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<ActivityCouponsItemBinding>inflateInternal(inflater, R.layout.activity_coupons_item, null, false, component);
  }

  @NonNull
  public static ActivityCouponsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding class by layout id, so the view must be the root of
    // R.layout.activity_coupons_item or the lookup fails.
    return (ActivityCouponsItemBinding)bind(component, view, R.layout.activity_coupons_item);
  }
}
