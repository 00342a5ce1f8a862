/*
 * Gives typed access to the activity_refund_status layout. The status image, three status text
 * views and the order-detail text view are exposed as final fields, and a RefundStatusVM is held
 * for the layout's expressions. The inflate and bind overloads pass this layout's id to
 * ViewDataBinding helpers. The concrete subclass implements setViewModel to schedule the rebind
 * that wires the order-detail click.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.order.R;
import com.veltavia.order.refund.vm.RefundStatusVM;

public abstract class ActivityRefundStatusBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView statusDescription;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final FontTextView statusInformation;

  @NonNull
  public final FontTextView viewOrderDetail;

  @Bindable
  protected RefundStatusVM mViewModel;

  /**
   * Three of the parameters share the FontTextView type, so their order must match the subclass's
   * slot casts or views would be swapped silently.
   */
  protected ActivityRefundStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView statusDescription, ImageView statusImage, FontTextView statusInformation,
      FontTextView viewOrderDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusDescription = statusDescription;
    this.statusImage = statusImage;
    this.statusInformation = statusInformation;
    this.viewOrderDetail = viewOrderDetail;
  }

  public abstract void setViewModel(@Nullable RefundStatusVM viewModel);

  @Nullable
  public RefundStatusVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRefundStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefundStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; attachToRoot decides whether the inflated tree is also added
    // under it.
    return ViewDataBinding.<ActivityRefundStatusBinding>inflateInternal(inflater, R.layout.activity_refund_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRefundStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached until the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefundStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRefundStatusBinding>inflateInternal(inflater, R.layout.activity_refund_status, null, false, component);
  }

  public static ActivityRefundStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRefundStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_refund_status tree; the layout id chooses which
    // binding is built.
    return (ActivityRefundStatusBinding)bind(component, view, R.layout.activity_refund_status);
  }
}
