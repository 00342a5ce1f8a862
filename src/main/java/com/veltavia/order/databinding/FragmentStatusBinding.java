/*
 * Declares the binding for the fragment_status layout, exposing its SmartRefreshLayout, the
 * RecyclerView inside it and the StatusVM kept for it. The concrete subclass supplies
 * setViewModel. Every static inflate and bind overload routes to ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_status. The overloads that take no component pass
 * DataBindingUtil's default component.
 */
package com.veltavia.order.databinding;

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
import com.veltavia.order.R;
import com.veltavia.order.status1.vm.StatusVM;

/**
 * Binding for R.layout.fragment_status: the refreshable list of one order tab.
 */
public abstract class FragmentStatusBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * This field is assigned only by setViewModel, so getViewModel stays null until a model is set.
   */
  @Bindable
  protected StatusVM mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount, meaning no fields are observed, along with the two
   * views it found by id.
   */
  protected FragmentStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView,
      SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.smartRefresh = smartRefresh;
  }

  public abstract void setViewModel(@Nullable StatusVM viewModel);

  @Nullable
  public StatusVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root acts as the parent. The inflated view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStatusBinding>inflateInternal(inflater, R.layout.fragment_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the returned view is detached and has no layout params from
    // a parent.
    return ViewDataBinding.<FragmentStatusBinding>inflateInternal(inflater, R.layout.fragment_status, null, false, component);
  }

  public static FragmentStatusBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_status layout. The generic binding it yields is cast to
    // this type.
    return (FragmentStatusBinding)bind(component, view, R.layout.fragment_status);
  }
}
