/*
 * Holds typed references to the views of the activity_order_detail layout and to an order-detail
 * view model, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its matching overload, which hands
 * R.layout.activity_order_detail to the data binding library. The library then builds the concrete
 * subclass, which fills every final view field once through the protected constructor. Only
 * mViewModel can change later, and only through the abstract setViewModel. Callers get an instance
 * from a factory first and set the view model afterwards.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.order.R;
import com.veltavia.order.detail.countdown.CountDownTextView;
import com.veltavia.order.detail.vm.OrderDetailVM;

/**
 * Abstract so that only the concrete subclass the data binding library creates for this layout
 * decides how view model values reach these views; callers work only through this type.
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView address;

  @NonNull
  public final FontTextView cancelOrder;

  @NonNull
  public final FontTextView codFee;

  @NonNull
  public final FrameLayout codFeeParent;

  @NonNull
  public final FontTextView couponCode;

  @NonNull
  public final FrameLayout couponCodeParent;

  @NonNull
  public final FontTextView couponDiscount;

  @NonNull
  public final FrameLayout couponDiscountParent;

  @NonNull
  public final FontTextView eChatNumber;

  @NonNull
  public final ImageView ivOrderStatus;

  @NonNull
  public final FontTextView mobile;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final FontTextView myReview;

  @NonNull
  public final FontTextView name;

  @NonNull
  public final FontTextView onlinePaymentDiscount;

  @NonNull
  public final FrameLayout onlinePaymentDiscountParent;

  @NonNull
  public final FontTextView orderDate;

  @NonNull
  public final LinearLayout orderDetailButtonParent;

  @NonNull
  public final FontTextView orderNumber;

  @NonNull
  public final ImageView orderPaymentMethod;

  @NonNull
  public final RecyclerView orderRecycleList;

  @NonNull
  public final LinearLayout orderStatusParent;

  @NonNull
  public final FontTextView orderStatusText;

  @NonNull
  public final FontTextView payNow;

  @NonNull
  public final FontTextView provinceCityDistrict;

  @NonNull
  public final FontTextView received;

  @NonNull
  public final FontTextView refund;

  /**
   * Typed as the module's CountDownTextView rather than a plain text view, so callers can use its
   * own API without casting.
   */
  @NonNull
  public final CountDownTextView remainingPaymentTime;

  @NonNull
  public final LinearLayout remainingPaymentTimeParent;

  @NonNull
  public final FontTextView remark;

  @NonNull
  public final LinearLayout remarkParent;

  @NonNull
  public final FontTextView repurchase;

  @NonNull
  public final FontTextView reviews;

  @NonNull
  public final FontTextView shippedReturn;

  @NonNull
  public final ImageView shippingAddressEdit;

  @NonNull
  public final FontTextView shippingFee;

  @NonNull
  public final FontTextView shippingMethod;

  @NonNull
  public final FontTextView subNumber;

  @NonNull
  public final FontTextView subNumber0;

  @NonNull
  public final FontTextView subtotal1;

  @NonNull
  public final FontTextView subtotal2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FontTextView toolbarTitle;

  @NonNull
  public final FontTextView total;

  @NonNull
  public final FontTextView track;

  @NonNull
  public final FontTextView tvOrderStatus;

  @Bindable
  protected OrderDetailVM mViewModel;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass the views
   * in exactly this order; _localFieldCount tells the base class how many observable fields the
   * subclass will register.
   */
  protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView address, FontTextView cancelOrder, FontTextView codFee,
      FrameLayout codFeeParent, FontTextView couponCode, FrameLayout couponCodeParent,
      FontTextView couponDiscount, FrameLayout couponDiscountParent, FontTextView eChatNumber,
      ImageView ivOrderStatus, FontTextView mobile, ImageView moreBtn, FontTextView myReview,
      FontTextView name, FontTextView onlinePaymentDiscount,
      FrameLayout onlinePaymentDiscountParent, FontTextView orderDate,
      LinearLayout orderDetailButtonParent, FontTextView orderNumber,
      ImageView orderPaymentMethod, RecyclerView orderRecycleList, LinearLayout orderStatusParent,
      FontTextView orderStatusText, FontTextView payNow, FontTextView provinceCityDistrict,
      FontTextView received, FontTextView refund, CountDownTextView remainingPaymentTime,
      LinearLayout remainingPaymentTimeParent, FontTextView remark, LinearLayout remarkParent,
      FontTextView repurchase, FontTextView reviews, FontTextView shippedReturn,
      ImageView shippingAddressEdit, FontTextView shippingFee, FontTextView shippingMethod,
      FontTextView subNumber, FontTextView subNumber0, FontTextView subtotal1,
      FontTextView subtotal2, Toolbar toolbar, FontTextView toolbarTitle, FontTextView total,
      FontTextView track, FontTextView tvOrderStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.cancelOrder = cancelOrder;
    this.codFee = codFee;
    this.codFeeParent = codFeeParent;
    this.couponCode = couponCode;
    this.couponCodeParent = couponCodeParent;
    this.couponDiscount = couponDiscount;
    this.couponDiscountParent = couponDiscountParent;
    this.eChatNumber = eChatNumber;
    this.ivOrderStatus = ivOrderStatus;
    this.mobile = mobile;
    this.moreBtn = moreBtn;
    this.myReview = myReview;
    this.name = name;
    this.onlinePaymentDiscount = onlinePaymentDiscount;
    this.onlinePaymentDiscountParent = onlinePaymentDiscountParent;
    this.orderDate = orderDate;
    this.orderDetailButtonParent = orderDetailButtonParent;
    this.orderNumber = orderNumber;
    this.orderPaymentMethod = orderPaymentMethod;
    this.orderRecycleList = orderRecycleList;
    this.orderStatusParent = orderStatusParent;
    this.orderStatusText = orderStatusText;
    this.payNow = payNow;
    this.provinceCityDistrict = provinceCityDistrict;
    this.received = received;
    this.refund = refund;
    this.remainingPaymentTime = remainingPaymentTime;
    this.remainingPaymentTimeParent = remainingPaymentTimeParent;
    this.remark = remark;
    this.remarkParent = remarkParent;
    this.repurchase = repurchase;
    this.reviews = reviews;
    this.shippedReturn = shippedReturn;
    this.shippingAddressEdit = shippingAddressEdit;
    this.shippingFee = shippingFee;
    this.shippingMethod = shippingMethod;
    this.subNumber = subNumber;
    this.subNumber0 = subNumber0;
    this.subtotal1 = subtotal1;
    this.subtotal2 = subtotal2;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.total = total;
    this.track = track;
    this.tvOrderStatus = tvOrderStatus;
  }

  /**
   * The subclass decides what a new view model triggers, such as marking bindings dirty and
   * scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable OrderDetailVM viewModel);

  @Nullable
  public OrderDetailVM getViewModel() {
    // Returns null until setViewModel runs with a non-null model, or after it is given null.
    return mViewModel;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless the app has installed
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for the inflated view.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root element's layout parameters are not resolved
    // against any container, so the caller must add the root view to a parent itself.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
  }

  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    // Shares the default component with the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout inflated from activity_order_detail; the library looks
    // up the binding for that layout and the result is cast to this type.
    return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
  }
}
