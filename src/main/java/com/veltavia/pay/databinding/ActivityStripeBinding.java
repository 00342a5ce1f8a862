/*
 * Abstract data binding that exposes four views of activity_stripe as final fields and keeps a
 * bindable StripeVM, which a concrete subclass stores through setViewModel. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_stripe. The overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.veltavia.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.pay.R;
import com.veltavia.pay.stripe.vm.StripeVM;

/**
 * Data-binding class for R.layout.activity_stripe: the chosen card's row (picture and number), the
 * order total, plus a StripeVM variable.
 */
public abstract class ActivityStripeBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final ImageView cardSmallPic;

  @NonNull
  public final LinearLayout chooseCardParent;

  @NonNull
  public final TextView total;

  @Bindable
  protected StripeVM mViewModel;

  /**
   * The subclass passes the views it mapped from the layout; _localFieldCount is the number of
   * observable fields it watches.
   */
  protected ActivityStripeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardNumber, ImageView cardSmallPic, LinearLayout chooseCardParent, TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNumber = cardNumber;
    this.cardSmallPic = cardSmallPic;
    this.chooseCardParent = chooseCardParent;
    this.total = total;
  }

  public abstract void setViewModel(@Nullable StripeVM viewModel);

  /**
   * Returns mViewModel, which stays null until the subclass stores a model.
   */
  @Nullable
  public StripeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; a given root also provides the layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStripeBinding>inflateInternal(inflater, R.layout.activity_stripe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so no parent layout parameters are applied and the caller must
    // add the view itself.
    return ViewDataBinding.<ActivityStripeBinding>inflateInternal(inflater, R.layout.activity_stripe, null, false, component);
  }

  @NonNull
  public static ActivityStripeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from activity_stripe; the result is cast to this type.
    return (ActivityStripeBinding)bind(component, view, R.layout.activity_stripe);
  }
}
