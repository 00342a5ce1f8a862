/*
 * Exposes the two views of the review-center empty-state layout, emptyText and viewAllOrders, as
 * final fields that a subclass sets once through the protected constructor. Instances come from
 * the static inflate overloads, which build the tree from layout_review_center_empty, or from
 * bind, which wraps an existing tree. Overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent(). Unlike the order-detail binding, this type declares no
 * view-model variable.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.order.R;

public abstract class LayoutReviewCenterEmptyBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView emptyText;

  /**
   * Typed as the shape library's ShapeFrameLayout, so callers can use that class's API directly
   * without casting.
   */
  @NonNull
  public final ShapeFrameLayout viewAllOrders;

  protected LayoutReviewCenterEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView emptyText, ShapeFrameLayout viewAllOrders) {
    // Both views are assigned after the base class has recorded the root view and the local field
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.viewAllOrders = viewAllOrders;
  }

  @NonNull
  public static LayoutReviewCenterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReviewCenterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no parent layout params and is not attached; the caller must
    // add it to a container.
    return ViewDataBinding.<LayoutReviewCenterEmptyBinding>inflateInternal(inflater, R.layout.layout_review_center_empty, null, false, component);
  }

  @NonNull
  public static LayoutReviewCenterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReviewCenterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here root supplies layout params, and attachToRoot decides whether the tree is also added to
    // it.
    return ViewDataBinding.<LayoutReviewCenterEmptyBinding>inflateInternal(inflater, R.layout.layout_review_center_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReviewCenterEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReviewCenterEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_review_center_empty for this cast to hold.
    return (LayoutReviewCenterEmptyBinding)bind(component, view, R.layout.layout_review_center_empty);
  }
}
