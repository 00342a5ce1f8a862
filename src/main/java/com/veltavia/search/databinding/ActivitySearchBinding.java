/*
 * Declares the views and the view-model slot of the search screen layout, with static factories
 * that either inflate R.layout.activity_search or bind an already inflated view. The constructor
 * stores the views it is given as final fields. setViewModel is abstract and must be supplied by a
 * concrete binding class.
 */
package com.veltavia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.search.R;
import com.veltavia.search.search.search.vm.SearchVM;

public abstract class ActivitySearchBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView historySearchRecycleList;

  @NonNull
  public final LinearLayout historySearchRecycleListParent;

  @NonNull
  public final RecyclerView hotSearchRecycleList;

  @NonNull
  public final LinearLayout hotSearchRecycleListParent;

  @NonNull
  public final EditText searchInput;

  @Bindable
  protected SearchVM mViewModel;

  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView historySearchRecycleList, LinearLayout historySearchRecycleListParent,
      RecyclerView hotSearchRecycleList, LinearLayout hotSearchRecycleListParent,
      EditText searchInput) {
    // _localFieldCount tells the base class how many observable slots to reserve.
    super(_bindingComponent, _root, _localFieldCount);
    this.historySearchRecycleList = historySearchRecycleList;
    this.historySearchRecycleListParent = historySearchRecycleListParent;
    this.hotSearchRecycleList = hotSearchRecycleList;
    this.hotSearchRecycleListParent = hotSearchRecycleListParent;
    this.searchInput = searchInput;
  }

  public abstract void setViewModel(@Nullable SearchVM viewModel);

  @Nullable
  public SearchVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads that take no component use DataBindingUtil.getDefaultComponent(). Here root and
    // attachToRoot go straight to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // This variant inflates with no parent and attachToRoot false, so no parent layout params are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    // bind wraps a view already inflated from activity_search instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
