/*
 * Binds the order-detail info layout to typed view references and to one OrderDetail1VM variable.
 * A concrete subclass supplies every view through the protected constructor, which stores each one
 * in a public final field so callers can reach views without lookups. The subclass also implements
 * setViewModel. Callers get an instance from the static inflate overloads, which build the view
 * tree from layout_order_detail_info, or from bind, which wraps a tree that already exists. Each
 * overload without a component argument forwards to its twin with
 * DataBindingUtil.getDefaultComponent(), so both paths end in the same ViewDataBinding call.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.order.R;
import com.veltavia.order.detail1.vm.OrderDetail1VM;

/**
 * Abstract so that the layout-specific subclass owns the dirty flags and listener wiring, while
 * this type exposes only the views and the view-model accessor.
 */
public abstract class LayoutOrderDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView billingAddressInfo;

  @NonNull
  public final FontTextView billingAddressMobile;

  @NonNull
  public final FontTextView billingAddressName;

  @NonNull
  public final FontTextView billingAddressProvinceCityDistrict;

  @NonNull
  public final FontTextView codFee;

  @NonNull
  public final FrameLayout codFeeParent;

  /**
   * couponCode is typed as a plain TextView, unlike most text fields here, which are FontTextView,
   * so FontTextView-specific methods are not reachable through this field.
   */
  @NonNull
  public final TextView couponCode;

  @NonNull
  public final RelativeLayout couponDiscountParent;

  @NonNull
  public final FontTextView discount;

  @NonNull
  public final FontTextView discountTitle;

  @NonNull
  public final ImageView editBillingAddress;

  @NonNull
  public final ImageView editShippingAddress;

  @NonNull
  public final FontTextView estimatedDeliveryEndTime;

  @NonNull
  public final FontTextView estimatedDeliveryStartTime;

  @NonNull
  public final LinearLayout estimatedDeliveryTimeParent;

  @NonNull
  public final FontTextView freeShippingCouponCode;

  @NonNull
  public final FontTextView onlinePaymentDiscount;

  @NonNull
  public final FrameLayout onlinePaymentDiscountParent;

  @NonNull
  public final FontTextView orderNumber;

  @NonNull
  public final FontTextView orderNumberPrefix;

  @NonNull
  public final ImageView orderPaymentMethod;

  @NonNull
  public final FontTextView orderStatus;

  /**
   * Three separate RecyclerView references are exposed; nothing in this type attaches an adapter
   * or layout manager to any of them, so the caller must set them up.
   */
  @NonNull
  public final RecyclerView packageItemGoodsRecyclerView;

  @NonNull
  public final FontTextView packageItemNumber;

  @NonNull
  public final FontTextView packagesNotice;

  @NonNull
  public final RecyclerView packagesRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView remark;

  @NonNull
  public final LinearLayout remarkParent;

  @NonNull
  public final FontTextView retailPrice;

  @NonNull
  public final FontTextView shippingAddressInfo;

  @NonNull
  public final FontTextView shippingAddressMobile;

  @NonNull
  public final FontTextView shippingAddressName;

  @NonNull
  public final FontTextView shippingAddressProvinceCityDistrict;

  @NonNull
  public final FontTextView shippingFee;

  @NonNull
  public final FontTextView shippingLatestInfo;

  @NonNull
  public final LinearLayout shippingLatestInfoParent;

  @NonNull
  public final ImageView shippingLatestPic;

  @NonNull
  public final FontTextView shippingLatestStatus;

  @NonNull
  public final FontTextView shippingLatestTime;

  @NonNull
  public final FontTextView shippingMethod;

  @NonNull
  public final LinearLayout shippingPackagesParent;

  @NonNull
  public final FontTextView subNumber0;

  @NonNull
  public final FontTextView subtotal;

  @NonNull
  public final FontTextView total;

  @NonNull
  public final FontTextView walletAmountDiscount;

  @NonNull
  public final FrameLayout walletAmountDiscountParent;

  @NonNull
  public final ImageView yPayTip;

  @NonNull
  public final FontTextView yfnPrimeDiscount;

  @NonNull
  public final RelativeLayout yfnPrimeDiscountParent;

  @Bindable
  protected OrderDetail1VM mViewModel;

  /**
   * The view parameters follow the alphabetical order of the field names, not layout order. The
   * subclass must pass them in exactly this sequence, because many neighbouring parameters share a
   * type and a swapped pair would still compile.
   */
  protected LayoutOrderDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView billingAddressInfo, FontTextView billingAddressMobile,
      FontTextView billingAddressName, FontTextView billingAddressProvinceCityDistrict,
      FontTextView codFee, FrameLayout codFeeParent, TextView couponCode,
      RelativeLayout couponDiscountParent, FontTextView discount, FontTextView discountTitle,
      ImageView editBillingAddress, ImageView editShippingAddress,
      FontTextView estimatedDeliveryEndTime, FontTextView estimatedDeliveryStartTime,
      LinearLayout estimatedDeliveryTimeParent, FontTextView freeShippingCouponCode,
      FontTextView onlinePaymentDiscount, FrameLayout onlinePaymentDiscountParent,
      FontTextView orderNumber, FontTextView orderNumberPrefix, ImageView orderPaymentMethod,
      FontTextView orderStatus, RecyclerView packageItemGoodsRecyclerView,
      FontTextView packageItemNumber, FontTextView packagesNotice,
      RecyclerView packagesRecyclerView, RecyclerView recyclerView, FontTextView remark,
      LinearLayout remarkParent, FontTextView retailPrice, FontTextView shippingAddressInfo,
      FontTextView shippingAddressMobile, FontTextView shippingAddressName,
      FontTextView shippingAddressProvinceCityDistrict, FontTextView shippingFee,
      FontTextView shippingLatestInfo, LinearLayout shippingLatestInfoParent,
      ImageView shippingLatestPic, FontTextView shippingLatestStatus,
      FontTextView shippingLatestTime, FontTextView shippingMethod,
      LinearLayout shippingPackagesParent, FontTextView subNumber0, FontTextView subtotal,
      FontTextView total, FontTextView walletAmountDiscount,
      FrameLayout walletAmountDiscountParent, ImageView yPayTip, FontTextView yfnPrimeDiscount,
      RelativeLayout yfnPrimeDiscountParent) {
    // The base class receives the root view and the number of observed local fields before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.billingAddressInfo = billingAddressInfo;
    this.billingAddressMobile = billingAddressMobile;
    this.billingAddressName = billingAddressName;
    this.billingAddressProvinceCityDistrict = billingAddressProvinceCityDistrict;
    this.codFee = codFee;
    this.codFeeParent = codFeeParent;
    this.couponCode = couponCode;
    this.couponDiscountParent = couponDiscountParent;
    this.discount = discount;
    this.discountTitle = discountTitle;
    this.editBillingAddress = editBillingAddress;
    this.editShippingAddress = editShippingAddress;
    this.estimatedDeliveryEndTime = estimatedDeliveryEndTime;
    this.estimatedDeliveryStartTime = estimatedDeliveryStartTime;
    this.estimatedDeliveryTimeParent = estimatedDeliveryTimeParent;
    this.freeShippingCouponCode = freeShippingCouponCode;
    this.onlinePaymentDiscount = onlinePaymentDiscount;
    this.onlinePaymentDiscountParent = onlinePaymentDiscountParent;
    this.orderNumber = orderNumber;
    this.orderNumberPrefix = orderNumberPrefix;
    this.orderPaymentMethod = orderPaymentMethod;
    this.orderStatus = orderStatus;
    this.packageItemGoodsRecyclerView = packageItemGoodsRecyclerView;
    this.packageItemNumber = packageItemNumber;
    this.packagesNotice = packagesNotice;
    this.packagesRecyclerView = packagesRecyclerView;
    this.recyclerView = recyclerView;
    this.remark = remark;
    this.remarkParent = remarkParent;
    this.retailPrice = retailPrice;
    this.shippingAddressInfo = shippingAddressInfo;
    this.shippingAddressMobile = shippingAddressMobile;
    this.shippingAddressName = shippingAddressName;
    this.shippingAddressProvinceCityDistrict = shippingAddressProvinceCityDistrict;
    this.shippingFee = shippingFee;
    this.shippingLatestInfo = shippingLatestInfo;
    this.shippingLatestInfoParent = shippingLatestInfoParent;
    this.shippingLatestPic = shippingLatestPic;
    this.shippingLatestStatus = shippingLatestStatus;
    this.shippingLatestTime = shippingLatestTime;
    this.shippingMethod = shippingMethod;
    this.shippingPackagesParent = shippingPackagesParent;
    this.subNumber0 = subNumber0;
    this.subtotal = subtotal;
    this.total = total;
    this.walletAmountDiscount = walletAmountDiscount;
    this.walletAmountDiscountParent = walletAmountDiscountParent;
    this.yPayTip = yPayTip;
    this.yfnPrimeDiscount = yfnPrimeDiscount;
    this.yfnPrimeDiscountParent = yfnPrimeDiscountParent;
  }

  /**
   * Implemented by the subclass, which stores the value and schedules a rebind; a null argument is
   * accepted.
   */
  public abstract void setViewModel(@Nullable OrderDetail1VM viewModel);

  @Nullable
  public OrderDetail1VM getViewModel() {
    // Returns the last value passed to setViewModel, or null if none has been set yet.
    return mViewModel;
  }

  @NonNull
  public static LayoutOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one has been registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view gets no layout params
    // from a parent and the caller must add it to a container.
    return ViewDataBinding.<LayoutOrderDetailInfoBinding>inflateInternal(inflater, R.layout.layout_order_detail_info, null, false, component);
  }

  @NonNull
  public static LayoutOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the parentless overload, root supplies layout params, and attachToRoot decides
    // whether the new tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation, view lookup and construction of the concrete binding all happen inside
    // inflateInternal for this layout id.
    return ViewDataBinding.<LayoutOrderDetailInfoBinding>inflateInternal(inflater, R.layout.layout_order_detail_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailInfoBinding bind(@NonNull View view) {
    // Wraps an already inflated tree instead of creating one; view must be the root of
    // layout_order_detail_info.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderDetailInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id passed fixes the binding type that bind returns.
    return (LayoutOrderDetailInfoBinding)bind(component, view, R.layout.layout_order_detail_info);
  }
}
