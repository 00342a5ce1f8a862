/*
 * Gives typed, final handles to the ten id-bearing views of the review status header and holds its
 * ReviewStatusVM variable. Assigning the variable is left to the concrete subclass through
 * setViewModel. Every static inflate and bind helper resolves to ViewDataBinding.inflateInternal
 * or bind with layout_review_status_header, and the overloads without a component pass
 * DataBindingUtil's default component. Callers therefore obtain a binding without naming the
 * implementing class.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.order.R;
import com.veltavia.order.reviews1.vm.ReviewStatusVM;

public abstract class LayoutReviewStatusHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout couponsParent;

  @NonNull
  public final LinearLayout getRewardsParent;

  @NonNull
  public final RecyclerView orderRecyclerView;

  @NonNull
  public final LinearLayout orderRecyclerViewParent;

  @NonNull
  public final FontTextView repeatStatus;

  @NonNull
  public final ImageView reviewStatusPic;

  @NonNull
  public final FontTextView rewardsText;

  @NonNull
  public final FontTextView shareReviewAndBackToHome;

  @NonNull
  public final FontTextView shareText;

  @NonNull
  public final LinearLayout successParent;

  @Bindable
  protected ReviewStatusVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the header
   * implementation passes 0.
   */
  protected LayoutReviewStatusHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout couponsParent, LinearLayout getRewardsParent, RecyclerView orderRecyclerView,
      LinearLayout orderRecyclerViewParent, FontTextView repeatStatus, ImageView reviewStatusPic,
      FontTextView rewardsText, FontTextView shareReviewAndBackToHome, FontTextView shareText,
      LinearLayout successParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponsParent = couponsParent;
    this.getRewardsParent = getRewardsParent;
    this.orderRecyclerView = orderRecyclerView;
    this.orderRecyclerViewParent = orderRecyclerViewParent;
    this.repeatStatus = repeatStatus;
    this.reviewStatusPic = reviewStatusPic;
    this.rewardsText = rewardsText;
    this.shareReviewAndBackToHome = shareReviewAndBackToHome;
    this.shareText = shareText;
    this.successParent = successParent;
  }

  public abstract void setViewModel(@Nullable ReviewStatusVM viewModel);

  @Nullable
  public ReviewStatusVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutReviewStatusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReviewStatusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutReviewStatusHeaderBinding>inflateInternal(inflater, R.layout.layout_review_status_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReviewStatusHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReviewStatusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the layout root gets no parent-derived layout
    // parameters.
    return ViewDataBinding.<LayoutReviewStatusHeaderBinding>inflateInternal(inflater, R.layout.layout_review_status_header, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static LayoutReviewStatusHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReviewStatusHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding; the layout id
    // selects which binding class is built.
    return (LayoutReviewStatusHeaderBinding)bind(component, view, R.layout.layout_review_status_header);
  }
}
