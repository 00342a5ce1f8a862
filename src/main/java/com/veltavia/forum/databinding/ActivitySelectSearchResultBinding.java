/*
 * Exposes the views of the activity_select_search_result layout as final fields and holds a
 * bindable SelectSearchResultVM. The fields cover a drawer, a drop-down menu, a filter layout, a
 * loading layout, a refresh layout, a nested scroll view, a list and three labels: confirm,
 * productAllNum and searchInput. Static inflate methods inflate the layout, and static bind
 * methods wrap an existing view. A subclass supplies the located views through the protected
 * constructor and implements setViewModel.
 */
package com.veltavia.forum.databinding;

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
import com.veltavia.forum.R;
import com.veltavia.forum.edits.searchresult.vm.SelectSearchResultVM;
import com.veltavia.loading.LoadingLayout;

public abstract class ActivitySelectSearchResultBinding extends ViewDataBinding {
  /**
   * Written through the abstract setViewModel and read back by getViewModel; it is null until
   * first set.
   */
  @Bindable
  protected SelectSearchResultVM mViewModel;

  @NonNull
  public final FontTextView confirm;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DropDownMenu dropDownMenu;

  @NonNull
  public final FilterLayout filterLayout;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FontTextView productAllNum;

  @NonNull
  public final RecyclerView recycleList;

  @NonNull
  public final FontTextView searchInput;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Parameters after _localFieldCount follow the field names in alphabetical order. A subclass
   * must pass the views in exactly this order: three of them are FontTextView, so swapping
   * confirm, productAllNum or searchInput would still compile but bind the wrong view.
   */
  protected ActivitySelectSearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView confirm, DrawerLayout drawerLayout,
      DropDownMenu dropDownMenu, FilterLayout filterLayout, LoadingLayout loadingLayout,
      NestedScrollView nestedScrollView, FontTextView productAllNum, RecyclerView recycleList,
      FontTextView searchInput, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.drawerLayout = drawerLayout;
    this.dropDownMenu = dropDownMenu;
    this.filterLayout = filterLayout;
    this.loadingLayout = loadingLayout;
    this.nestedScrollView = nestedScrollView;
    this.productAllNum = productAllNum;
    this.recycleList = recycleList;
    this.searchInput = searchInput;
    this.smartRefresh = smartRefresh;
  }

  /**
   * Implemented by a subclass; the argument may be null.
   */
  public abstract void setViewModel(@Nullable SelectSearchResultVM viewModel);

  @Nullable
  public SelectSearchResultVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. Whether the root joins parent depends on attachToParent;
   * parent still supplies layout parameters otherwise.
   */
  @NonNull
  public static ActivitySelectSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_select_search_result with an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ActivitySelectSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectSearchResultBinding>inflateInternal(inflater, R.layout.activity_select_search_result, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so no layout parameters from a container are applied.
   */
  @NonNull
  public static ActivitySelectSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectSearchResultBinding>inflateInternal(inflater, R.layout.activity_select_search_result, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating it again.
   */
  public static ActivitySelectSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant that casts the shared bind result to this type.
   */
  @Deprecated
  public static ActivitySelectSearchResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySelectSearchResultBinding)bind(component, view, R.layout.activity_select_search_result);
  }
}
