/*
 * Gives typed access to the activity_detail_list layout: a LoadingLayout, a SmartRefreshLayout and
 * a RecyclerView, plus a DetailListVM held as viewMod. The inflate and bind factories hand
 * R.layout.activity_detail_list to ViewDataBinding.inflateInternal or bind. They return the
 * concrete subclass, which fills the view fields and implements setViewMod. The variable is named
 * viewMod rather than viewModel, so callers use setViewMod and the BR.viewMod id.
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
import com.veltavia.forum.buyers.detaillist.vm.DetailListVM;
import com.veltavia.loading.LoadingLayout;

public abstract class ActivityDetailListBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @Bindable
  protected DetailListVM mViewMod;

  /**
   * Stores the views the subclass found in the tree; the recycler view comes before the refresh
   * layout in this list.
   */
  protected ActivityDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, RecyclerView recycleView, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recycleView = recycleView;
    this.smartRefresh = smartRefresh;
  }

  /**
   * The subclass decides whether storing a model causes a rebind; getViewMod returns null until it
   * is first called.
   */
  public abstract void setViewMod(@Nullable DetailListVM viewMod);

  @Nullable
  public DetailListVM getViewMod() {
    return mViewMod;
  }

  @NonNull
  public static ActivityDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; attachToRoot true adds the layout to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Variant that takes an explicit DataBindingComponent instead of the default one.
    return ViewDataBinding.<ActivityDetailListBinding>inflateInternal(inflater, R.layout.activity_detail_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent, so it is left detached and gets no container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailListBinding>inflateInternal(inflater, R.layout.activity_detail_list, null, false, component);
  }

  public static ActivityDetailListBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_detail_list rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDetailListBinding)bind(component, view, R.layout.activity_detail_list);
  }
}
