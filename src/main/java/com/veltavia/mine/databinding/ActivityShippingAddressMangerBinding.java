/*
 * Declares the typed view holder for the activity_shipping_address_manger layout. It exposes the
 * loading layout, the RecyclerView for the list and the title header bar, and a bindable field
 * keeps the current ShippingAddressMangerVM. A subclass supplies the views and implements
 * setViewModel. The static inflate and bind helpers reach ViewDataBinding's inflateInternal or
 * bind with that layout resource, using DataBindingUtil's default component when none is passed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.address.vm.ShippingAddressMangerVM;

public abstract class ActivityShippingAddressMangerBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recycleList;

  @NonNull
  public final TitleHeaderBar titleBar;

  /**
   * Written by the subclass in setViewModel and read back by getViewModel; it is null until a view
   * model is set.
   */
  @Bindable
  protected ShippingAddressMangerVM mViewModel;

  protected ActivityShippingAddressMangerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingLayout loadingLayout, RecyclerView recycleList,
      TitleHeaderBar titleBar) {
    // The subclass passes 0 as the local field count, so the base class tracks no observable
    // fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recycleList = recycleList;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable ShippingAddressMangerVM viewModel);

  @Nullable
  public ShippingAddressMangerVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityShippingAddressMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShippingAddressMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityShippingAddressMangerBinding>inflateInternal(inflater, R.layout.activity_shipping_address_manger, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShippingAddressMangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShippingAddressMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root view is detached and the
    // caller must place it in a hierarchy.
    return ViewDataBinding.<ActivityShippingAddressMangerBinding>inflateInternal(inflater, R.layout.activity_shipping_address_manger, null, false, component);
  }

  public static ActivityShippingAddressMangerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShippingAddressMangerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_shipping_address_manger layout, because the cast
    // fails if the base bind returns a binding for another layout.
    return (ActivityShippingAddressMangerBinding)bind(component, view, R.layout.activity_shipping_address_manger);
  }
}
