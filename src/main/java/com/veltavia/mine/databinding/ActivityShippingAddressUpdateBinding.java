/*
 * Declares the typed view holder for the activity_shipping_address_update layout. It has the same
 * address inputs, loading layout, scroll view and submit view as the add-address holder, but
 * exposes the make-default control as a FrameLayout named makeDefaultParent. A bindable field
 * keeps the current ShippingAddressUpdateVM, and a subclass must implement setViewModel to store
 * it and schedule a rebind. Every static inflate and bind helper ends in ViewDataBinding's
 * inflateInternal or bind with the update layout resource. When no component is given, the helpers
 * use DataBindingUtil's default component.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.widgets.etinput.EtInput;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.address.ScrollPositionNestedScrollView;
import com.veltavia.mine.address.vm.ShippingAddressUpdateVM;

public abstract class ActivityShippingAddressUpdateBinding extends ViewDataBinding {
  @NonNull
  public final EtInput etAddress1;

  @NonNull
  public final EtInput etAddress2;

  @NonNull
  public final EtInput etCity;

  @NonNull
  public final EtInput etCountryRegion;

  @NonNull
  public final EtInput etEmail;

  @NonNull
  public final EtInput etFirstName;

  @NonNull
  public final EtInput etLastName;

  @NonNull
  public final EtInput etPhoneNumber;

  @NonNull
  public final EtInput etPostZipCode;

  @NonNull
  public final EtInput etStateProvince;

  @NonNull
  public final EtInput etVatNumber;

  @NonNull
  public final View featureTagList;

  @NonNull
  public final LoadingLayout loadingLayout;

  /**
   * A FrameLayout rather than a text view, so code that reads or sets text on the make-default
   * control must reach its children.
   */
  @NonNull
  public final FrameLayout makeDefaultParent;

  @NonNull
  public final ScrollPositionNestedScrollView nestedScrollView;

  @NonNull
  public final FontTextView submit;

  /**
   * Protected so setViewModel in the subclass can assign it; getViewModel returns it as is, null
   * until a view model is set.
   */
  @Bindable
  protected ShippingAddressUpdateVM mViewModel;

  protected ActivityShippingAddressUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EtInput etAddress1, EtInput etAddress2, EtInput etCity,
      EtInput etCountryRegion, EtInput etEmail, EtInput etFirstName, EtInput etLastName,
      EtInput etPhoneNumber, EtInput etPostZipCode, EtInput etStateProvince, EtInput etVatNumber,
      View featureTagList, LoadingLayout loadingLayout, FrameLayout makeDefaultParent,
      ScrollPositionNestedScrollView nestedScrollView, FontTextView submit) {
    // The local field count sets how many observable fields the base class may track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etCity = etCity;
    this.etCountryRegion = etCountryRegion;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhoneNumber = etPhoneNumber;
    this.etPostZipCode = etPostZipCode;
    this.etStateProvince = etStateProvince;
    this.etVatNumber = etVatNumber;
    this.featureTagList = featureTagList;
    this.loadingLayout = loadingLayout;
    this.makeDefaultParent = makeDefaultParent;
    this.nestedScrollView = nestedScrollView;
    this.submit = submit;
  }

  public abstract void setViewModel(@Nullable ShippingAddressUpdateVM viewModel);

  @Nullable
  public ShippingAddressUpdateVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityShippingAddressUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so both forms inflate the
    // same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShippingAddressUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityShippingAddressUpdateBinding>inflateInternal(inflater, R.layout.activity_shipping_address_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShippingAddressUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShippingAddressUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to add the root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityShippingAddressUpdateBinding>inflateInternal(inflater, R.layout.activity_shipping_address_update, null, false, component);
  }

  public static ActivityShippingAddressUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShippingAddressUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_shipping_address_update layout, because the cast
    // fails if the base bind returns a binding for another layout.
    return (ActivityShippingAddressUpdateBinding)bind(component, view, R.layout.activity_shipping_address_update);
  }
}
