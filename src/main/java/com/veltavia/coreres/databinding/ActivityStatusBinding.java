/*
 * Declares the binding for the activity_status layout. It exposes a SmartRefreshLayout and a
 * RecyclerView as fields and keeps an optional StatusViewModel whose setter a subclass provides.
 * Every static inflate or bind overload ends in the parent's inflateInternal or bind with
 * R.layout.activity_status, and the shorter ones fill in the default component.
 */
package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.R;

/**
 * Binding for activity_status.
 */
public abstract class ActivityStatusBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recommendRecycleList;

  /**
   * Holds the last view model given to setViewModel, null before that; getViewModel just reads it.
   */
  @Bindable
  protected com.veltavia.coreres.ui.status.StatusViewModel mViewModel;

  /**
   * Order matters: the subclass passes the refresh layout first and the list second, and
   * _localFieldCount tells the parent how many observable fields to track.
   */
  protected ActivityStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh, androidx.recyclerview.widget.RecyclerView recommendRecycleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefresh = smartRefresh;
    this.recommendRecycleList = recommendRecycleList;
  }

  public abstract void setViewModel(@Nullable com.veltavia.coreres.ui.status.StatusViewModel viewModel);

  @Nullable
  public com.veltavia.coreres.ui.status.StatusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root.
    return ViewDataBinding.<ActivityStatusBinding>inflateInternal(inflater, R.layout.activity_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the result is detached and the caller must add it to a view
    // group or set it as content.
    return ViewDataBinding.<ActivityStatusBinding>inflateInternal(inflater, R.layout.activity_status, null, false, component);
  }

  public static ActivityStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStatusBinding)bind(component, view, R.layout.activity_status);
  }
}
