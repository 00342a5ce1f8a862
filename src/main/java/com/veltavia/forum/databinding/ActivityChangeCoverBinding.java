/*
 * Gives typed access to the activity_change_cover layout: a LoadingLayout, a SmartRefreshLayout
 * and a RecyclerView, plus a ChangeCoverVM slot. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_change_cover. Each returns the
 * concrete subclass, which resolves the views and implements setViewModel. Callers reach the views
 * through these final fields instead of looking them up by id.
 */
package com.veltavia.forum.databinding;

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
import com.veltavia.forum.R;
import com.veltavia.forum.mine.cover.vm.ChangeCoverVM;
import com.veltavia.loading.LoadingLayout;

public abstract class ActivityChangeCoverBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @Bindable
  protected ChangeCoverVM mViewModel;

  /**
   * Receives the views the subclass located in the inflated tree; the recycler view precedes the
   * refresh layout in this list.
   */
  protected ActivityChangeCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, RecyclerView recycleView, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recycleView = recycleView;
    this.smartRefresh = smartRefresh;
  }

  /**
   * Whether storing a model schedules a rebind is left to the subclass; getViewModel returns null
   * until the first call.
   */
  public abstract void setViewModel(@Nullable ChangeCoverVM viewModel);

  @Nullable
  public ChangeCoverVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangeCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false, root only provides layout
    // parameters and the caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Variant that lets the caller supply the DataBindingComponent instead of the default one.
    return ViewDataBinding.<ActivityChangeCoverBinding>inflateInternal(inflater, R.layout.activity_change_cover, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeCoverBinding>inflateInternal(inflater, R.layout.activity_change_cover, null, false, component);
  }

  public static ActivityChangeCoverBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_change_cover instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeCoverBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChangeCoverBinding)bind(component, view, R.layout.activity_change_cover);
  }
}
