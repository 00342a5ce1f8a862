/*
 * Binds the new-card payment layout to a NewCardVM. It keeps typed references to the layout's
 * views and a protected slot for the view model. The constructor receives every view already
 * located and stores it in a public final field. A subclass implements setViewModel and decides
 * how the model reaches the views. The inflate and bind overloads without a component argument
 * delegate to the overloads that take one, passing DataBindingUtil's default component.
 */
package com.veltavia.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.widgets.input.MultiEditText;
import com.veltavia.pay.R;
import com.veltavia.pay.stripe.vm.NewCardVM;

/**
 * The public fields let fragment code reach the views directly. Views driven only through the view
 * model (root frame, cvv help icon, billing address parent, purchase button) have no field here.
 */
public abstract class FragmentNewCardBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView address;

  @NonNull
  public final FontTextView billingTitle;

  @NonNull
  public final MultiEditText cardNumber;

  @NonNull
  public final FontTextView cardNumberErrorText;

  @NonNull
  public final ImageView cardSmallPic;

  @NonNull
  public final RecyclerView cardTypeRecycleList;

  @NonNull
  public final FontTextView codFee;

  @NonNull
  public final FrameLayout codFeeParent;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final RelativeLayout couponDiscountParent;

  @NonNull
  public final EditText cvv;

  @NonNull
  public final FontTextView cvvErrorText;

  @NonNull
  public final FontTextView discount;

  @NonNull
  public final FontTextView discountTitle;

  @NonNull
  public final EditText expireDate;

  @NonNull
  public final FontTextView expireDateErrorText;

  /**
   * Plain View rather than a text view: the implementation attaches the model's expire-date click
   * handler to it and never sets text on it.
   */
  @NonNull
  public final View expireDateView;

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

  /**
   * The implementation sets this switch's checked state from the model's mIsRemember field through
   * CompoundButtonBindingAdapter.setChecked.
   */
  @NonNull
  public final SwitchButton switchButton;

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

  @Bindable
  protected NewCardVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the implementation
   * passes 3. The view arguments are positional and many share the type FontTextView, so a caller
   * that swaps two of them compiles but wires the wrong views.
   */
  protected FragmentNewCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView address, FontTextView billingTitle, MultiEditText cardNumber,
      FontTextView cardNumberErrorText, ImageView cardSmallPic, RecyclerView cardTypeRecycleList,
      FontTextView codFee, FrameLayout codFeeParent, TextView couponCode,
      RelativeLayout couponDiscountParent, EditText cvv, FontTextView cvvErrorText,
      FontTextView discount, FontTextView discountTitle, EditText expireDate,
      FontTextView expireDateErrorText, View expireDateView, FontTextView mobile, FontTextView name,
      FontTextView onlinePaymentDiscount, RelativeLayout onlinePaymentDiscountParent,
      FontTextView orderNumber, FontTextView provinceCityDistrict, FontTextView retailPrice,
      FontTextView shippingFee, FontTextView subtotal, SwitchButton switchButton,
      FontTextView total, FontTextView walletAmountDiscount,
      RelativeLayout walletAmountDiscountParent, FontTextView yfnPrimeDiscount,
      RelativeLayout yfnPrimeDiscountParent) {
    // ViewDataBinding keeps the root view and allocates the listener slots that updateRegistration
    // later fills.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.billingTitle = billingTitle;
    this.cardNumber = cardNumber;
    this.cardNumberErrorText = cardNumberErrorText;
    this.cardSmallPic = cardSmallPic;
    this.cardTypeRecycleList = cardTypeRecycleList;
    this.codFee = codFee;
    this.codFeeParent = codFeeParent;
    this.couponCode = couponCode;
    this.couponDiscountParent = couponDiscountParent;
    this.cvv = cvv;
    this.cvvErrorText = cvvErrorText;
    this.discount = discount;
    this.discountTitle = discountTitle;
    this.expireDate = expireDate;
    this.expireDateErrorText = expireDateErrorText;
    this.expireDateView = expireDateView;
    this.mobile = mobile;
    this.name = name;
    this.onlinePaymentDiscount = onlinePaymentDiscount;
    this.onlinePaymentDiscountParent = onlinePaymentDiscountParent;
    this.orderNumber = orderNumber;
    this.provinceCityDistrict = provinceCityDistrict;
    this.retailPrice = retailPrice;
    this.shippingFee = shippingFee;
    this.subtotal = subtotal;
    this.switchButton = switchButton;
    this.total = total;
    this.walletAmountDiscount = walletAmountDiscount;
    this.walletAmountDiscountParent = walletAmountDiscountParent;
    this.yfnPrimeDiscount = yfnPrimeDiscount;
    this.yfnPrimeDiscountParent = yfnPrimeDiscountParent;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind. Passing null is
   * allowed and clears the click listeners on the next pass.
   */
  public abstract void setViewModel(@Nullable NewCardVM viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before any call.
   */
  @Nullable
  public NewCardVM getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout under an optional parent; attachToRoot has the same meaning as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_new_card and returns the binding built for it, so
    // the result is already wired to the new view tree.
    return ViewDataBinding.<FragmentNewCardBinding>inflateInternal(inflater, R.layout.fragment_new_card, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached anywhere and layout params from a
   * parent are not applied.
   */
  @NonNull
  public static FragmentNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, matching the parentless overload above.
    return ViewDataBinding.<FragmentNewCardBinding>inflateInternal(inflater, R.layout.fragment_new_card, null, false, component);
  }

  /**
   * Binds to a view tree that was already inflated, instead of inflating a new one; the view must
   * be the root of fragment_new_card.
   */
  @NonNull
  public static FragmentNewCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the base ViewDataBinding type.
    return (FragmentNewCardBinding)bind(component, view, R.layout.fragment_new_card);
  }
}
