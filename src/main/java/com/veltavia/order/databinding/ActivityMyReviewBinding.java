/*
 * Defines the typed binding for the my-review page. It exposes the title bar, the state layout and
 * the review list as final fields, and it stores the bindable view model. Each static inflate or
 * bind overload ends in inflateInternal or bind with R.layout.activity_my_review, and the
 * overloads without a component parameter fill in the default component. The concrete subclass
 * builds the views and supplies setViewModel.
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
import com.drake.statelayout.StateLayout;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.order.R;
import com.veltavia.order.myreview.vm.MyReviewVM;

/**
 * Binding for R.layout.activity_my_review: the title bar, the state layout and the list of the user's reviews.
 */
public abstract class ActivityMyReviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reviewRecycleList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TitleHeaderBar titleBar;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it as is, which is null until one
   * is set.
   */
  @Bindable
  protected MyReviewVM mViewModel;

  /**
   * The views come in already found by the subclass, and _localFieldCount sizes the table of
   * observed fields.
   */
  protected ActivityMyReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView reviewRecycleList,
      StateLayout stateLayout,
      TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reviewRecycleList = reviewRecycleList;
    this.stateLayout = stateLayout;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable MyReviewVM viewModel);

  @Nullable
  public MyReviewVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default DataBindingComponent is used, so any adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The usual LayoutInflater rule applies: with attachToRoot false, root only supplies layout
    // parameters, and the new view is not added to it.
    return ViewDataBinding.<ActivityMyReviewBinding>inflateInternal(inflater, R.layout.activity_my_review, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's XML layout parameters are not resolved against a container.
    return ViewDataBinding.<ActivityMyReviewBinding>inflateInternal(inflater, R.layout.activity_my_review, null, false, component);
  }

  public static ActivityMyReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of creating one; the result is cast to this
    // type for the activity_my_review layout.
    return (ActivityMyReviewBinding)bind(component, view, R.layout.activity_my_review);
  }
}
