/*
 * Typed handle for the activity_reviews layout, holding one RecyclerView and a bindable ReviewsVM
 * from the reviews package. Every inflate and bind overload reaches the data binding library with
 * that layout id, and those without a component argument use DataBindingUtil's default component.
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

import com.veltavia.order.R;
import com.veltavia.order.reviews.vm.ReviewsVM;

public abstract class ActivityReviewsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reviewsRecycleList;

  @Bindable
  protected ReviewsVM mViewModel;

  /**
   * The list arrives already cast by the subclass from slot 1 of the mapped bindings array.
   */
  protected ActivityReviewsBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerView reviewsRecycleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reviewsRecycleList = reviewsRecycleList;
  }

  /**
   * Whether setting the model schedules a rebind is left to the implementation.
   */
  public abstract void setViewModel(@Nullable ReviewsVM viewModel);

  @Nullable
  public ReviewsVM getViewModel() {
    // Returns null until setViewModel has been given a non-null model.
    return mViewModel;
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityReviewsBinding>inflateInternal(inflater, R.layout.activity_reviews, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters until it is added to
    // one.
    return ViewDataBinding.<ActivityReviewsBinding>inflateInternal(inflater, R.layout.activity_reviews, null, false, component);
  }

  @NonNull
  public static ActivityReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated tree; the cast assumes the view came from activity_reviews.
    return (ActivityReviewsBinding)bind(component, view, R.layout.activity_reviews);
  }
}
