/*
 * Declares the typed binding for activity_aggregation_list, a product list screen with a toolbar,
 * drop menu, drawer, filter layout, refresh layout and RecyclerView. It also holds bindings of two
 * included layouts, for the bag-number badge and the product-count bar. Each is a public final
 * field set once by the constructor, alongside a @Bindable AggregationListVM whose setter is left
 * abstract. The static inflate and bind factories resolve to ViewDataBinding.inflateInternal or
 * bind against R.layout.activity_aggregation_list, using the default DataBindingComponent unless a
 * component is passed.
 */
package com.veltavia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.databinding.LayoutBagNumberNewBinding;
import com.veltavia.coreres.widgets.dropmenu.DropMenuLayout;
import com.veltavia.coreres.widgets.filter1.Filter1Layout;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.search.R;
import com.veltavia.search.list.vm.AggregationListVM;

public abstract class ActivityAggregationListBinding extends ViewDataBinding {
  /**
   * Holds a binding of an included layout rather than a plain view, so the badge's own variables
   * and root view are reached through this field.
   */
  @NonNull
  public final LayoutBagNumberNewBinding bagNumber;

  @NonNull
  public final ImageView changeListStyle;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DropMenuLayout dropMenuLayout;

  @NonNull
  public final Filter1Layout filterLayout;

  @NonNull
  public final LinearLayout filterToolbar;

  @NonNull
  public final View listScrollStopToTop;

  /**
   * Also a binding of an included layout; the product-count bar's variables are set through it.
   */
  @NonNull
  public final LayoutListShowProductNumberBinding listShowProductNumber;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FontTextView productAllNum;

  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackImage;

  @NonNull
  public final FontTextView toolbarTitle;

  @Bindable
  protected AggregationListVM mViewModel;

  /**
   * _localFieldCount sizes the table of observable fields that an implementation may register for
   * change callbacks.
   */
  protected ActivityAggregationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutBagNumberNewBinding bagNumber, ImageView changeListStyle,
      DrawerLayout drawerLayout, DropMenuLayout dropMenuLayout, Filter1Layout filterLayout,
      LinearLayout filterToolbar, View listScrollStopToTop,
      LayoutListShowProductNumberBinding listShowProductNumber, LoadingLayout loadingLayout,
      NestedScrollView nestedScrollView, FontTextView productAllNum, RecyclerView rvProductList,
      SmartRefreshLayout smartRefresh, Toolbar toolbar, ImageView toolbarBackImage,
      FontTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bagNumber = bagNumber;
    this.changeListStyle = changeListStyle;
    this.drawerLayout = drawerLayout;
    this.dropMenuLayout = dropMenuLayout;
    this.filterLayout = filterLayout;
    this.filterToolbar = filterToolbar;
    this.listScrollStopToTop = listScrollStopToTop;
    this.listShowProductNumber = listShowProductNumber;
    this.loadingLayout = loadingLayout;
    this.nestedScrollView = nestedScrollView;
    this.productAllNum = productAllNum;
    this.rvProductList = rvProductList;
    this.smartRefresh = smartRefresh;
    this.toolbar = toolbar;
    this.toolbarBackImage = toolbarBackImage;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setViewModel(@Nullable AggregationListVM viewModel);

  @Nullable
  public AggregationListVM getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default DataBindingComponent; attachToRoot decides whether the new root is
   * added to root immediately.
   */
  @NonNull
  public static ActivityAggregationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAggregationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAggregationListBinding>inflateInternal(inflater, R.layout.activity_aggregation_list, root, attachToRoot, component);
  }

  /**
   * With no parent the root is neither attached nor given parent layout params, so the caller must
   * add it to a hierarchy.
   */
  @NonNull
  public static ActivityAggregationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAggregationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAggregationListBinding>inflateInternal(inflater, R.layout.activity_aggregation_list, null, false, component);
  }

  /**
   * Binds an already inflated view; it must come from activity_aggregation_list, whose layout id
   * is passed for the lookup.
   */
  public static ActivityAggregationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAggregationListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAggregationListBinding)bind(component, view, R.layout.activity_aggregation_list);
  }
}
