/*
 * Binds the fragment_previous_card layout to a PreviousCardVM. It holds a final reference to each
 * view in the layout that has an id, and it holds the bindable view model. Static factories either
 * inflate the layout or attach to a view that is already inflated. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which in turn
 * call ViewDataBinding.inflateInternal or bind with R.layout.fragment_previous_card. A concrete
 * subclass supplies setViewModel and decides how the model reaches the views.
 */
package com.veltavia.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.pay.R;
import com.veltavia.pay.stripe.vm.PreviousCardVM;
import com.youth.banner.Banner;

/**
 * Each public view field is fixed once in the constructor and is typed to match the widget class
 * the layout uses, such as FontTextView, Banner, FrameLayout or RelativeLayout.
 */
public abstract class FragmentPreviousCardBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView address;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FontTextView billingTitle;

  @NonNull
  public final FontTextView codFee;

  @NonNull
  public final FrameLayout codFeeParent;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final RelativeLayout couponDiscountParent;

  @NonNull
  public final FontTextView discount;

  @NonNull
  public final FontTextView discountTitle;

  @NonNull
  public final FontTextView mobile;

  @NonNull
  public final FontTextView name;

  @NonNull
  public final FontTextView onlinePaymentDiscount;

  @NonNull
  public final RelativeLayout onlinePaymentDiscountParent;

  @NonNull
  public final FontTextView orderNumber;

  @NonNull
  public final FontTextView provinceCityDistrict;

  @NonNull
  public final FontTextView retailPrice;

  @NonNull
  public final FontTextView shippingFee;

  @NonNull
  public final FontTextView subtotal;

  @NonNull
  public final FontTextView total;

  @NonNull
  public final FontTextView walletAmountDiscount;

  @NonNull
  public final RelativeLayout walletAmountDiscountParent;

  @NonNull
  public final FontTextView yfnPrimeDiscount;

  @NonNull
  public final RelativeLayout yfnPrimeDiscountParent;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it as it stands.
   */
  @Bindable
  protected PreviousCardVM mViewModel;

  /**
   * Subclasses must pass the views in exactly this parameter order, because each one is stored
   * under the field of the same position. _localFieldCount goes straight to ViewDataBinding and
   * counts observed fields, not views.
   */
  protected FragmentPreviousCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView address, Banner banner, FontTextView billingTitle, FontTextView codFee,
      FrameLayout codFeeParent, TextView couponCode, RelativeLayout couponDiscountParent,
      FontTextView discount, FontTextView discountTitle, FontTextView mobile, FontTextView name,
      FontTextView onlinePaymentDiscount, RelativeLayout onlinePaymentDiscountParent,
      FontTextView orderNumber, FontTextView provinceCityDistrict, FontTextView retailPrice,
      FontTextView shippingFee, FontTextView subtotal, FontTextView total,
      FontTextView walletAmountDiscount, RelativeLayout walletAmountDiscountParent,
      FontTextView yfnPrimeDiscount, RelativeLayout yfnPrimeDiscountParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.banner = banner;
    this.billingTitle = billingTitle;
    this.codFee = codFee;
    this.codFeeParent = codFeeParent;
    this.couponCode = couponCode;
    this.couponDiscountParent = couponDiscountParent;
    this.discount = discount;
    this.discountTitle = discountTitle;
    this.mobile = mobile;
    this.name = name;
    this.onlinePaymentDiscount = onlinePaymentDiscount;
    this.onlinePaymentDiscountParent = onlinePaymentDiscountParent;
    this.orderNumber = orderNumber;
    this.provinceCityDistrict = provinceCityDistrict;
    this.retailPrice = retailPrice;
    this.shippingFee = shippingFee;
    this.subtotal = subtotal;
    this.total = total;
    this.walletAmountDiscount = walletAmountDiscount;
    this.walletAmountDiscountParent = walletAmountDiscountParent;
    this.yfnPrimeDiscount = yfnPrimeDiscount;
    this.yfnPrimeDiscountParent = yfnPrimeDiscountParent;
  }

  /**
   * The implementation must store the model in mViewModel and schedule a rebind so the views pick
   * it up.
   */
  public abstract void setViewModel(@Nullable PreviousCardVM viewModel);

  @Nullable
  public PreviousCardVM getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates a fresh copy of the layout; attachToRoot decides whether the new view is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static FragmentPreviousCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreviousCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed to inflateInternal together with this layout's id, and the result is
    // typed as this binding.
    return ViewDataBinding.<FragmentPreviousCardBinding>inflateInternal(inflater, R.layout.fragment_previous_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root is not attached anywhere and gets no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentPreviousCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreviousCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, matching the parentless overload above.
    return ViewDataBinding.<FragmentPreviousCardBinding>inflateInternal(inflater, R.layout.fragment_previous_card, null, false, component);
  }

  /**
   * Use for a view already inflated from fragment_previous_card; it binds with the default
   * component.
   */
  public static FragmentPreviousCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreviousCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to this layout.
    return (FragmentPreviousCardBinding)bind(component, view, R.layout.fragment_previous_card);
  }
}
