/*
 * Gives typed access to the activity_review_status layout. A RecyclerView, a FrameLayout, a
 * SmartRefreshLayout and the TitleHeaderBar are exposed as final fields, and a ReviewStatusVM is
 * held for the layout's expressions. Every static inflate and bind overload resolves through a
 * ViewDataBinding helper keyed by this layout's id, so instances come from the library rather than
 * a direct constructor call. What setViewModel triggers is left to the concrete subclass.
 */
package com.veltavia.order.databinding;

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
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.order.R;
import com.veltavia.order.reviews1.vm.ReviewStatusVM;

public abstract class ActivityReviewStatusBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final FrameLayout rewardsFireworks;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleHeaderBar titleBar;

  @Bindable
  protected ReviewStatusVM mViewModel;

  /**
   * Only subclasses call this, with views already cast from the inflated tree; each argument must
   * land in the field of the same name.
   */
  protected ActivityReviewStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recommendRecyclerView, FrameLayout rewardsFireworks,
      SmartRefreshLayout smartRefreshLayout, TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendRecyclerView = recommendRecyclerView;
    this.rewardsFireworks = rewardsFireworks;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable ReviewStatusVM viewModel);

  @Nullable
  public ReviewStatusVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReviewStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params for the inflated root element; attachToRoot decides whether the
    // tree is also added to root.
    return ViewDataBinding.<ActivityReviewStatusBinding>inflateInternal(inflater, R.layout.activity_review_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Deprecated variant that takes an explicit component and always inflates detached.
    return ViewDataBinding.<ActivityReviewStatusBinding>inflateInternal(inflater, R.layout.activity_review_status, null, false, component);
  }

  public static ActivityReviewStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_review_status; the layout id
    // chooses the binding the library creates.
    return (ActivityReviewStatusBinding)bind(component, view, R.layout.activity_review_status);
  }
}
