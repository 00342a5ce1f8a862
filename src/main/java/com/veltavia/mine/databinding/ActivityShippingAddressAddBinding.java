/*
 * Declares the typed view holder for the activity_shipping_address_add layout. Public final fields
 * expose the address form's input views, the loading layout, the scroll view and the make-default
 * and submit views, and a bindable field keeps the current ShippingAddressAddVM. A subclass looks
 * the views up and passes them to the constructor, and it implements setViewModel to decide how a
 * new view model schedules rebinding. Every static inflate and bind helper ends in
 * ViewDataBinding's inflateInternal or bind with the same layout resource. When no component is
 * given, the helpers use DataBindingUtil's default component.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.veltavia.mine.address.vm.ShippingAddressAddVM;

public abstract class ActivityShippingAddressAddBinding extends ViewDataBinding {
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

  /**
   * Typed as a plain View, so callers must cast it before using any widget-specific API.
   */
  @NonNull
  public final View featureTagList;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final FontTextView makeDefault;

  @NonNull
  public final ScrollPositionNestedScrollView nestedScrollView;

  @NonNull
  public final FontTextView submit;

  @Bindable
  protected ShippingAddressAddVM mViewModel;

  protected ActivityShippingAddressAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EtInput etAddress1, EtInput etAddress2, EtInput etCity,
      EtInput etCountryRegion, EtInput etEmail, EtInput etFirstName, EtInput etLastName,
      EtInput etPhoneNumber, EtInput etPostZipCode, EtInput etStateProvince, EtInput etVatNumber,
      View featureTagList, LoadingLayout loadingLayout, FontTextView makeDefault,
      ScrollPositionNestedScrollView nestedScrollView, FontTextView submit) {
    // The local field count tells the base class how many observable fields it may track; the
    // subclass passes 0 here.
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
    this.makeDefault = makeDefault;
    this.nestedScrollView = nestedScrollView;
    this.submit = submit;
  }

  public abstract void setViewModel(@Nullable ShippingAddressAddVM viewModel);

  @Nullable
  public ShippingAddressAddVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityShippingAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so this and the deprecated form share a single
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShippingAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityShippingAddressAddBinding>inflateInternal(inflater, R.layout.activity_shipping_address_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShippingAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShippingAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the result is not attached to any
    // view group and the caller must add it.
    return ViewDataBinding.<ActivityShippingAddressAddBinding>inflateInternal(inflater, R.layout.activity_shipping_address_add, null, false, component);
  }

  public static ActivityShippingAddressAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShippingAddressAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_shipping_address_add layout, because the
    // cast fails if the base bind returns a binding for another layout.
    return (ActivityShippingAddressAddBinding)bind(component, view, R.layout.activity_shipping_address_add);
  }
}
