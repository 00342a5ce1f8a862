/*
 * Gives typed access to the activity_refund_list layout. The refund RecyclerView, four
 * FontTextViews and two container layouts are exposed as final fields, and a RefundListVM is held
 * for the layout's expressions. Each static inflate and bind overload passes this layout's id to a
 * ViewDataBinding helper. The concrete subclass implements setViewModel, which schedules the
 * rebind that attaches the refund click listener.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.order.R;
import com.veltavia.order.refund.vm.RefundListVM;

public abstract class ActivityRefundListBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView checkedRefundAmount;

  @NonNull
  public final FontTextView realRefundAmount1;

  @NonNull
  public final FontTextView realRefundAmount2;

  @NonNull
  public final FrameLayout refundAmountParent;

  @NonNull
  public final LinearLayout refundDetailParent;

  @NonNull
  public final RecyclerView refundRecycleList;

  @NonNull
  public final FontTextView shippingFee;

  @Bindable
  protected RefundListVM mViewModel;

  /**
   * Views arrive already cast by the subclass. Argument order must match the field list: four
   * parameters share the FontTextView type, so a swapped pair would still compile and bind the
   * wrong views.
   */
  protected ActivityRefundListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView checkedRefundAmount, FontTextView realRefundAmount1, FontTextView realRefundAmount2,
      FrameLayout refundAmountParent, LinearLayout refundDetailParent, RecyclerView refundRecycleList,
      FontTextView shippingFee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedRefundAmount = checkedRefundAmount;
    this.realRefundAmount1 = realRefundAmount1;
    this.realRefundAmount2 = realRefundAmount2;
    this.refundAmountParent = refundAmountParent;
    this.refundDetailParent = refundDetailParent;
    this.refundRecycleList = refundRecycleList;
    this.shippingFee = shippingFee;
  }

  public abstract void setViewModel(@Nullable RefundListVM viewModel);

  @Nullable
  public RefundListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRefundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated root element its layout params; attachToRoot decides whether the
    // tree is also added to root.
    return ViewDataBinding.<ActivityRefundListBinding>inflateInternal(inflater, R.layout.activity_refund_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRefundListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller receives a detached tree and must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Deprecated path that inflates with an explicit component, no parent and no attaching.
    return ViewDataBinding.<ActivityRefundListBinding>inflateInternal(inflater, R.layout.activity_refund_list, null, false, component);
  }

  public static ActivityRefundListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRefundListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_refund_list; the layout id
    // chooses which binding the library builds.
    return (ActivityRefundListBinding)bind(component, view, R.layout.activity_refund_list);
  }
}
