/*
 * Handle on bag_layout_cart_list_shopping_safe_footer with no view fields and no variables, used
 * only to inflate the footer or to bind an existing one. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.veltavia.bag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.bag.R;

public abstract class BagLayoutCartListShoppingSafeFooterBinding extends ViewDataBinding {
  /**
   * Takes no view references because the layout exposes no views to code.
   */
  protected BagLayoutCartListShoppingSafeFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static BagLayoutCartListShoppingSafeFooterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the footer to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagLayoutCartListShoppingSafeFooterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id fixes which concrete binding is returned.
    return ViewDataBinding.<BagLayoutCartListShoppingSafeFooterBinding>inflateInternal(inflater, R.layout.bag_layout_cart_list_shopping_safe_footer, root, attachToRoot, component);
  }

  public static BagLayoutCartListShoppingSafeFooterBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the caller adds the view and supplies its layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagLayoutCartListShoppingSafeFooterBinding inflate(LayoutInflater inflater,
      Object component) {
    // Null root and false attach: the root tag's layout_ attributes are not applied here.
    return ViewDataBinding.<BagLayoutCartListShoppingSafeFooterBinding>inflateInternal(inflater, R.layout.bag_layout_cart_list_shopping_safe_footer, null, false, component);
  }

  public static BagLayoutCartListShoppingSafeFooterBinding bind(View view) {
    // Uses the default component, as every other overload without a component does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagLayoutCartListShoppingSafeFooterBinding bind(View view, Object component) {
    // The view must be the root of this footer layout for the cast to hold.
    return (BagLayoutCartListShoppingSafeFooterBinding)bind(component, view, R.layout.bag_layout_cart_list_shopping_safe_footer);
  }
}
