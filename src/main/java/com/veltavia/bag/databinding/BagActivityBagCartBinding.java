/*
 * Typed data binding for the bag_activity_bag_cart layout, exposing its FrameLayout container.
 * Every static inflate and bind overload fills in the default binding component when none is
 * given. Each then routes through ViewDataBinding with this layout's ID, and the concrete subclass
 * maps the views.
 */
package com.veltavia.bag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.bag.R;

public abstract class BagActivityBagCartBinding extends ViewDataBinding {
  /**
   * The layout's container view, assigned once in the constructor and never replaced.
   */
  public final FrameLayout bagContainer;

  protected BagActivityBagCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bagContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bagContainer = bagContainer;
  }

  /**
   * Uses the default component; attachToRoot decides whether the inflated view is added to root.
   */
  public static BagActivityBagCartBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagActivityBagCartBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<BagActivityBagCartBinding>inflateInternal(inflater, R.layout.bag_activity_bag_cart, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the view is not attached and no parent
   * layout params are applied.
   */
  public static BagActivityBagCartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagActivityBagCartBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<BagActivityBagCartBinding>inflateInternal(inflater, R.layout.bag_activity_bag_cart, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of creating one.
   */
  public static BagActivityBagCartBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagActivityBagCartBinding bind(View view, Object component) {
    // The cast expects bind to return this binding type for this layout ID.
    return (BagActivityBagCartBinding)bind(component, view, R.layout.bag_activity_bag_cart);
  }
}
