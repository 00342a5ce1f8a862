/*
 * Gives typed access to four views of the fragment_popular layout, a FrameLayout toolbar, a
 * LoadingLayout, a SmartRefreshLayout and a RecyclerView, and holds the PopularVM variable for it.
 * Every static inflate and bind method ends in ViewDataBinding with R.layout.fragment_popular. The
 * subclass FragmentPopularBindingImpl supplies the views to the constructor and implements
 * setViewModel.
 */
package com.veltavia.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.forum.R;
import com.veltavia.forum.popular.vm.PopularVM;
import com.veltavia.loading.LoadingLayout;

public abstract class FragmentPopularBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Written only by the subclass in setViewModel and read through getViewModel; null until set.
   */
  @Bindable
  protected PopularVM mViewModel;

  /**
   * Arguments follow the alphabetical order of the field names, not the order of the views in the
   * layout, which is why the subclass passes bindings[2], [4], [3] and [1].
   */
  protected FragmentPopularBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, RecyclerView recycleView, SmartRefreshLayout smartRefresh,
      FrameLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recycleView = recycleView;
    this.smartRefresh = smartRefresh;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable PopularVM viewModel);

  @Nullable
  public PopularVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, and it may be null.
    return ViewDataBinding.<FragmentPopularBinding>inflateInternal(inflater, R.layout.fragment_popular, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<FragmentPopularBinding>inflateInternal(inflater, R.layout.fragment_popular, null, false, component);
  }

  public static FragmentPopularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopularBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by R.layout.fragment_popular and casts the result, so the view should
    // be the root of that layout.
    return (FragmentPopularBinding)bind(component, view, R.layout.fragment_popular);
  }
}
