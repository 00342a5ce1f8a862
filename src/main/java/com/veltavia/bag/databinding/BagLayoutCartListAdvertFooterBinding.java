/*
 * Typed handle on bag_layout_cart_list_advert_footer that exposes its advert image and banner.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout
 * id, and the overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * concrete instance comes from the layout, and its constructor supplies the two views from its
 * binding slots 1 and 2.
 */
package com.veltavia.bag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.bag.R;

public abstract class BagLayoutCartListAdvertFooterBinding extends ViewDataBinding {
  /**
   * Fixed at construction; callers set the advert image and fill the banner through these fields.
   */
  public final android.widget.ImageView advert;

  public final com.youth.banner.Banner banner;

  protected BagLayoutCartListAdvertFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView advert,
      com.youth.banner.Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advert = advert;
    this.banner = banner;
  }

  public static BagLayoutCartListAdvertFooterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the footer is added to root; with false root only supplies the layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagLayoutCartListAdvertFooterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id fixes the concrete binding that inflateInternal returns.
    return ViewDataBinding.<BagLayoutCartListAdvertFooterBinding>inflateInternal(inflater, R.layout.bag_layout_cart_list_advert_footer, root, attachToRoot, component);
  }

  public static BagLayoutCartListAdvertFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagLayoutCartListAdvertFooterBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent, so the root tag's layout_ attributes are not applied until the caller adds the
    // view somewhere.
    return ViewDataBinding.<BagLayoutCartListAdvertFooterBinding>inflateInternal(inflater, R.layout.bag_layout_cart_list_advert_footer, null, false, component);
  }

  public static BagLayoutCartListAdvertFooterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagLayoutCartListAdvertFooterBinding bind(View view, Object component) {
    // The view must be the root of bag_layout_cart_list_advert_footer for the returned binding to
    // cast to this type.
    return (BagLayoutCartListAdvertFooterBinding)bind(component, view, R.layout.bag_layout_cart_list_advert_footer);
  }
}
