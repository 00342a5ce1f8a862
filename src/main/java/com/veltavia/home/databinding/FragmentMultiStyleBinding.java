package com.veltavia.home.databinding;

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
import com.veltavia.home.R;
import com.veltavia.home.home.multi.MultiStyleVM;
import com.veltavia.loading.LoadingLayout;

/**
 * Binding for R.layout.fragment_multi_style: the loading layout, list and refresh views are fixed at
 * construction, and the view model is the only bindable variable.
 */
public abstract class FragmentMultiStyleBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView rvMultiStyleList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @Bindable
  protected MultiStyleVM mViewModel;

  /**
   * The views are passed in the order loadingLayout, rvMultiStyleList, smartRefresh, so a subclass must
   * map its slots to match that order.
   */
  protected FragmentMultiStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, RecyclerView rvMultiStyleList,
      SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.rvMultiStyleList = rvMultiStyleList;
    this.smartRefresh = smartRefresh;
  }

  /**
   * Implementations decide what happens on a change; a null view model is accepted.
   */
  public abstract void setViewModel(@Nullable MultiStyleVM viewModel);

  @Nullable
  public MultiStyleVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMultiStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMultiStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the view is left detached.
    return ViewDataBinding.<FragmentMultiStyleBinding>inflateInternal(inflater, R.layout.fragment_multi_style, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMultiStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMultiStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentMultiStyleBinding>inflateInternal(inflater, R.layout.fragment_multi_style, null, false, component);
  }

  @NonNull
  public static FragmentMultiStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMultiStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a fragment_multi_style inflation so the result can be cast to this
    // type.
    return (FragmentMultiStyleBinding)bind(component, view, R.layout.fragment_multi_style);
  }
}
