/*
 * Gives typed access to the activity_detail_video layout: a LoadingLayout, a SmartRefreshLayout
 * and a ViewPager2, plus a DetailVideoVM slot. Each inflate and bind factory passes
 * R.layout.activity_detail_video to ViewDataBinding.inflateInternal or bind. Each returns a
 * concrete subclass that resolves these views and implements setViewModel. Callers use the final
 * fields instead of looking views up by id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.forum.R;
import com.veltavia.forum.buyers.detailvideo.vm.DetailVideoVM;
import com.veltavia.loading.LoadingLayout;

public abstract class ActivityDetailVideoBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final ViewPager2 viewPager2;

  @Bindable
  protected DetailVideoVM mViewModel;

  /**
   * Keeps the views the subclass found in the inflated tree; unlike the list layouts, the pager
   * takes the third position.
   */
  protected ActivityDetailVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, SmartRefreshLayout smartRefresh, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.smartRefresh = smartRefresh;
    this.viewPager2 = viewPager2;
  }

  /**
   * The subclass decides whether a new model schedules a rebind; getViewModel returns the last
   * value stored, or null.
   */
  public abstract void setViewModel(@Nullable DetailVideoVM viewModel);

  @Nullable
  public DetailVideoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
    // parameters and the caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Variant that lets the caller pass its own DataBindingComponent.
    return ViewDataBinding.<ActivityDetailVideoBinding>inflateInternal(inflater, R.layout.activity_detail_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailVideoBinding>inflateInternal(inflater, R.layout.activity_detail_video, null, false, component);
  }

  public static ActivityDetailVideoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_detail_video instead of inflating another copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDetailVideoBinding)bind(component, view, R.layout.activity_detail_video);
  }
}
