/*
 * Declares the binding for the free-shipping benefits dialog layout, exposing a single TextView
 * with id name. It has no bindable variable, so there is no setter or getter to implement. Each
 * static inflate overload ends in ViewDataBinding.inflateInternal, and each bind overload in
 * ViewDataBinding.bind, with R.layout.layout_all_benefits_free_shipping_dialog.
 * DataBindingUtil.getDefaultComponent() is filled in where no component is given.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.R;

public abstract class LayoutAllBenefitsFreeShippingDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  protected LayoutAllBenefitsFreeShippingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final, so it keeps the TextView found at construction for the life of the binding.
    this.name = name;
  }

  @NonNull
  public static LayoutAllBenefitsFreeShippingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Routes through the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutAllBenefitsFreeShippingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAllBenefitsFreeShippingDialogBinding>inflateInternal(inflater, R.layout.layout_all_benefits_free_shipping_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAllBenefitsFreeShippingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's XML layout parameters are ignored until it is added
    // to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutAllBenefitsFreeShippingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAllBenefitsFreeShippingDialogBinding>inflateInternal(inflater, R.layout.layout_all_benefits_free_shipping_dialog, null, false, component);
  }

  public static LayoutAllBenefitsFreeShippingDialogBinding bind(@NonNull View view) {
    // Only valid on the root of a layout_all_benefits_free_shipping_dialog layout; otherwise the
    // cast to this type does not hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutAllBenefitsFreeShippingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAllBenefitsFreeShippingDialogBinding)bind(component, view, R.layout.layout_all_benefits_free_shipping_dialog);
  }
}
