/*
 * Declares the binding type for the activity_search_list layout. It holds final references to that
 * layout's views and two nested bindings for included layouts, plus a bindable SearchListVM slot
 * that a subclass fills in through setViewModel. The static inflate and bind methods create or
 * attach an instance through ViewDataBinding, using the default binding component unless the
 * caller passes one.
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
import com.veltavia.search.search.vm.SearchListVM;

public abstract class ActivitySearchListBinding extends ViewDataBinding {
  /**
   * A binding object for an included layout, not a plain view; its own views are reached through
   * it.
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
   * Also the binding of an included layout, like bagNumber.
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

  @Bindable
  protected SearchListVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass registers; the view
   * arguments come from the subclass's mapped bindings array.
   */
  protected ActivitySearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBagNumberNewBinding bagNumber, ImageView changeListStyle, DrawerLayout drawerLayout,
      DropMenuLayout dropMenuLayout, Filter1Layout filterLayout, LinearLayout filterToolbar,
      View listScrollStopToTop, LayoutListShowProductNumberBinding listShowProductNumber,
      LoadingLayout loadingLayout, NestedScrollView nestedScrollView, FontTextView productAllNum,
      RecyclerView rvProductList, SmartRefreshLayout smartRefresh, Toolbar toolbar,
      ImageView toolbarBackImage) {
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
  }

  /**
   * Implemented by the subclass, which stores the model in mViewModel and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SearchListVM viewModel);

  @Nullable
  public SearchListVM getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_search_list and builds its binding; attachToRoot decides whether
    // the new root is added to root.
    return ViewDataBinding.<ActivitySearchListBinding>inflateInternal(inflater, R.layout.activity_search_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivitySearchListBinding>inflateInternal(inflater, R.layout.activity_search_list, null, false, component);
  }

  public static ActivitySearchListBinding bind(@NonNull View view) {
    // The view must be the root of an activity_search_list layout, since bind builds the binding
    // for that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for R.layout.activity_search_list is of this type.
    return (ActivitySearchListBinding)bind(component, view, R.layout.activity_search_list);
  }
}
