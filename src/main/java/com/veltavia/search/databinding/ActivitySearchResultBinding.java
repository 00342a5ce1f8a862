/*
 * Declares the typed view references and the bindable SearchResultVM for the search result layout,
 * and gives static factories that inflate or attach that layout. A concrete subclass supplies the
 * views through the constructor and implements setViewModel; callers go through inflate or bind
 * and then set a view model.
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
import com.veltavia.coreres.widgets.filter1.Filter1Layout;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.search.R;
import com.veltavia.search.search.result.vm.SearchResultVM;

public abstract class ActivitySearchResultBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DropDownMenu dropDownMenu;

  @NonNull
  public final Filter1Layout filter1Layout;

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
  public final FontTextView searchInput;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Read by getViewModel; only setViewModel in a subclass assigns it.
   */
  @Bindable
  protected SearchResultVM mViewModel;

  /**
   * Receives the views already located by the subclass; _localFieldCount tells the base class how
   * many observables the subclass may register.
   */
  protected ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, DropDownMenu dropDownMenu, Filter1Layout filter1Layout,
      FilterLayout filterLayout, View layoutListNumber, View layoutListScrollTop,
      LoadingLayout loadingLayout, NestedScrollView nestedScrollView, FontTextView productAllNum,
      RecyclerView recycleList, FontTextView searchInput, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.dropDownMenu = dropDownMenu;
    this.filter1Layout = filter1Layout;
    this.filterLayout = filterLayout;
    this.layoutListNumber = layoutListNumber;
    this.layoutListScrollTop = layoutListScrollTop;
    this.loadingLayout = loadingLayout;
    this.nestedScrollView = nestedScrollView;
    this.productAllNum = productAllNum;
    this.recycleList = recycleList;
    this.searchInput = searchInput;
    this.smartRefresh = smartRefresh;
  }

  /**
   * Implementations store the view model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable SearchResultVM viewModel);

  @Nullable
  public SearchResultVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
       Object component) {
    // Inflates R.layout.activity_search_result with no parent and without attaching, using the
    // given component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_result, null, false, component);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into the given parent using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,  Object component) {
    // When attachToRoot is true the new view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_result, root, attachToRoot, component);
  }

  public static ActivitySearchResultBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchResultBinding bind(@NonNull View view,  Object component) {
    // The cast assumes the view was inflated from activity_search_result.
    return (ActivitySearchResultBinding)bind(component, view, R.layout.activity_search_result);
  }
}
