/*
 * Declares the view handle for the activity_place_order1 order screen. It holds public final
 * references to the address, coupon, fee, discount, wallet and total labels, the input fields, the
 * toolbar and three RecyclerViews, plus a bindable PlaceOrderVM1. The static inflate and bind
 * methods create or attach an instance for that layout. The concrete subclass supplies
 * setViewModel and moves model values into these views, and callers reach the views through these
 * fields instead of searching the tree by id.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.order.R;
import com.veltavia.order.placeorder.vm.PlaceOrderVM1;

/**
 * Every view reference is final and assigned once in the constructor, so the set of views stays
 * fixed for the life of the binding.
 */
public abstract class ActivityPlaceOrder1Binding extends ViewDataBinding {
  @NonNull
  public final FontTextView address;

  @NonNull
  public final FontTextView applyAndRemove;

  @NonNull
  public final FontTextView codFee;

  @NonNull
  public final RelativeLayout codFeeParent;

  @NonNull
  public final FontTextView codFeeTitle;

  @NonNull
  public final FontTextView couponCode;

  @NonNull
  public final LinearLayout couponCodeParent;

  @NonNull
  public final RelativeLayout couponDiscountParent;

  @NonNull
  public final FontTextView couponTipInfo;

  @NonNull
  public final FontTextView discount;

  @NonNull
  public final FontTextView discountTitle;

  @NonNull
  public final FontTextView eChatNumber;

  @NonNull
  public final ImageView extendCollapse;

  @NonNull
  public final FontTextView freeShippingCouponCode;

  @NonNull
  public final RelativeLayout hasShippingAddressParent;

  @NonNull
  public final EditText inputCouponCode;

  @NonNull
  public final FontTextView itemNumber;

  @NonNull
  public final FontTextView mobile;

  @NonNull
  public final FontTextView myCoupons;

  @NonNull
  public final FontTextView name;

  @NonNull
  public final LinearLayout noShippingAddressParent;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final FontTextView onlinePaymentDiscount;

  @NonNull
  public final RelativeLayout onlinePaymentDiscountParent;

  @NonNull
  public final RecyclerView paymentMethodRecyclerView;

  @NonNull
  public final RecyclerView placeOrderGoodsList;

  @NonNull
  public final FontTextView provinceCityDistrict;

  @NonNull
  public final FontTextView retailPrice;

  @NonNull
  public final FontTextView shippingFee;

  @NonNull
  public final RecyclerView shippingMethodRecycleList;

  @NonNull
  public final FontTextView subtotal;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FontTextView toolbarTitle;

  @NonNull
  public final FontTextView total;

  @NonNull
  public final FontTextView walletAmount;

  @NonNull
  public final FontTextView walletAmountDiscount;

  @NonNull
  public final RelativeLayout walletAmountDiscountParent;

  @NonNull
  public final FontTextView yfnPrimeDiscount;

  @NonNull
  public final RelativeLayout yfnPrimeDiscountParent;

  /**
   * Model for this screen, returned by getViewModel and assigned by the subclass's setViewModel;
   * null means none is bound.
   */
  @Bindable
  protected PlaceOrderVM1 mViewModel;

  /**
   * _localFieldCount is the number of observable values the subclass may register. The view
   * arguments arrive already resolved from the inflated layout and are stored as given.
   */
  protected ActivityPlaceOrder1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView address, FontTextView applyAndRemove, FontTextView codFee,
      RelativeLayout codFeeParent, FontTextView codFeeTitle, FontTextView couponCode,
      LinearLayout couponCodeParent, RelativeLayout couponDiscountParent,
      FontTextView couponTipInfo, FontTextView discount, FontTextView discountTitle,
      FontTextView eChatNumber, ImageView extendCollapse, FontTextView freeShippingCouponCode,
      RelativeLayout hasShippingAddressParent, EditText inputCouponCode, FontTextView itemNumber,
      FontTextView mobile, FontTextView myCoupons, FontTextView name,
      LinearLayout noShippingAddressParent, EditText noteInput, FontTextView onlinePaymentDiscount,
      RelativeLayout onlinePaymentDiscountParent, RecyclerView paymentMethodRecyclerView,
      RecyclerView placeOrderGoodsList, FontTextView provinceCityDistrict, FontTextView retailPrice,
      FontTextView shippingFee, RecyclerView shippingMethodRecycleList, FontTextView subtotal,
      Toolbar toolbar, FontTextView toolbarTitle, FontTextView total, FontTextView walletAmount,
      FontTextView walletAmountDiscount, RelativeLayout walletAmountDiscountParent,
      FontTextView yfnPrimeDiscount, RelativeLayout yfnPrimeDiscountParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.applyAndRemove = applyAndRemove;
    this.codFee = codFee;
    this.codFeeParent = codFeeParent;
    this.codFeeTitle = codFeeTitle;
    this.couponCode = couponCode;
    this.couponCodeParent = couponCodeParent;
    this.couponDiscountParent = couponDiscountParent;
    this.couponTipInfo = couponTipInfo;
    this.discount = discount;
    this.discountTitle = discountTitle;
    this.eChatNumber = eChatNumber;
    this.extendCollapse = extendCollapse;
    this.freeShippingCouponCode = freeShippingCouponCode;
    this.hasShippingAddressParent = hasShippingAddressParent;
    this.inputCouponCode = inputCouponCode;
    this.itemNumber = itemNumber;
    this.mobile = mobile;
    this.myCoupons = myCoupons;
    this.name = name;
    this.noShippingAddressParent = noShippingAddressParent;
    this.noteInput = noteInput;
    this.onlinePaymentDiscount = onlinePaymentDiscount;
    this.onlinePaymentDiscountParent = onlinePaymentDiscountParent;
    this.paymentMethodRecyclerView = paymentMethodRecyclerView;
    this.placeOrderGoodsList = placeOrderGoodsList;
    this.provinceCityDistrict = provinceCityDistrict;
    this.retailPrice = retailPrice;
    this.shippingFee = shippingFee;
    this.shippingMethodRecycleList = shippingMethodRecycleList;
    this.subtotal = subtotal;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.total = total;
    this.walletAmount = walletAmount;
    this.walletAmountDiscount = walletAmountDiscount;
    this.walletAmountDiscountParent = walletAmountDiscountParent;
    this.yfnPrimeDiscount = yfnPrimeDiscount;
    this.yfnPrimeDiscountParent = yfnPrimeDiscountParent;
  }

  /**
   * Abstract so the subclass can record that the model changed and schedule a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable PlaceOrderVM1 viewModel);

  @Nullable
  public PlaceOrderVM1 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPlaceOrder1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlaceOrder1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_place_order1 and returns the binding for it. With
    // attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityPlaceOrder1Binding>inflateInternal(inflater, R.layout.activity_place_order1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlaceOrder1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent; the caller places the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlaceOrder1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the layout's root element gets no parent-based
    // layout parameters.
    return ViewDataBinding.<ActivityPlaceOrder1Binding>inflateInternal(inflater, R.layout.activity_place_order1, null, false, component);
  }

  public static ActivityPlaceOrder1Binding bind(@NonNull View view) {
    // Attaches to a view already inflated from activity_place_order1, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlaceOrder1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_place_order1; the layout id selects which
    // binding type is created.
    return (ActivityPlaceOrder1Binding)bind(component, view, R.layout.activity_place_order1);
  }
}
