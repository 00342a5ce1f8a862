/*
 * Declares the typed binding for the activity_aggregation layout. It holds public final references
 * to the drawer, dropdown menu, filter panel, loading layout, scroll container, product-count
 * text, list and refresh layout, plus a @Bindable AggregationVM. Callers get an instance through
 * the static inflate or bind factories, which all end in ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_aggregation. setViewModel is abstract; ActivityAggregationBindingImpl
 * implements it and pushes view-model values into the views.
 */
package com.veltavia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.widgets.dropdownmenu.DropDownMenu;
import com.veltavia.coreres.widgets.filter.FilterLayout;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.search.R;
import com.veltavia.search.list.vm.AggregationVM;

/**
 * The fields are final and set only in the constructor, so a binding instance always points at the
 * same view objects for its whole life.
 */
public abstract class ActivityAggregationBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DropDownMenu dropDownMenu;

  @NonNull
  public final FilterLayout filterLayout;

  @NonNull
  public final View layoutListNumber;

  @NonNull
  public final View layoutListScrollTop;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FontTextView productAllNum;

  @NonNull
  public final RecyclerView recycleList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @Bindable
  protected AggregationVM mViewModel;

  /**
   * _localFieldCount sizes the table of observable fields the subclass may register; the shown
   * subclass passes 1, for the bag-number field.
   */
  protected ActivityAggregationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, DropDownMenu dropDownMenu, FilterLayout filterLayout,
      View layoutListNumber, View layoutListScrollTop, LoadingLayout loadingLayout,
      NestedScrollView nestedScrollView, FontTextView productAllNum, RecyclerView recycleList,
      SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.dropDownMenu = dropDownMenu;
    this.filterLayout = filterLayout;
    this.layoutListNumber = layoutListNumber;
    this.layoutListScrollTop = layoutListScrollTop;
    this.loadingLayout = loadingLayout;
    this.nestedScrollView = nestedScrollView;
    this.productAllNum = productAllNum;
    this.recycleList = recycleList;
    this.smartRefresh = smartRefresh;
  }

  public abstract void setViewModel(@Nullable AggregationVM viewModel);

  /**
   * Returns whatever the last setViewModel stored, or null before the first call.
   */
  @Nullable
  public AggregationVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil, so any binding adapters installed
   * there apply to this layout.
   */
  @NonNull
  public static ActivityAggregationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAggregationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAggregationBinding>inflateInternal(inflater, R.layout.activity_aggregation, root, attachToRoot, component);
  }

  /**
   * With no parent, inflation passes a null root and attachToRoot false, so the caller must add
   * the returned root view to a hierarchy itself.
   */
  @NonNull
  public static ActivityAggregationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAggregationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAggregationBinding>inflateInternal(inflater, R.layout.activity_aggregation, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the layout id is passed so the view is matched against
   * activity_aggregation rather than some other layout.
   */
  public static ActivityAggregationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAggregationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAggregationBinding)bind(component, view, R.layout.activity_aggregation);
  }
}
