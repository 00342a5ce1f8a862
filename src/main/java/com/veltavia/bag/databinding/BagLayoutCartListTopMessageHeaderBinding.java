/*
 * Exposes the topMessage text view of bag_layout_cart_list_top_message_header and the static ways
 * to get a binding for it. The overloads without a component pass DataBindingUtil's default
 * component. Inflation ends in inflateInternal with this layout id. bind looks up the binding for
 * an already inflated view by the same layout id and casts it to this type.
 */
package com.veltavia.bag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.bag.R;

public abstract class BagLayoutCartListTopMessageHeaderBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass maps to it, and never replaced.
   */
  public final android.widget.TextView topMessage;

  protected BagLayoutCartListTopMessageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView topMessage) {
    // _localFieldCount is the number of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.topMessage = topMessage;
  }

  public static BagLayoutCartListTopMessageHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagLayoutCartListTopMessageHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot go through to the inflater; the Object component is cast to a
    // DataBindingComponent by the library.
    return ViewDataBinding.<BagLayoutCartListTopMessageHeaderBinding>inflateInternal(inflater, R.layout.bag_layout_cart_list_top_message_header, root, attachToRoot, component);
  }

  public static BagLayoutCartListTopMessageHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagLayoutCartListTopMessageHeaderBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attach false gives a detached tree whose root has no layout params from a
    // parent.
    return ViewDataBinding.<BagLayoutCartListTopMessageHeaderBinding>inflateInternal(inflater, R.layout.bag_layout_cart_list_top_message_header, null, false, component);
  }

  public static BagLayoutCartListTopMessageHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagLayoutCartListTopMessageHeaderBinding bind(View view, Object component) {
    // A null lookup result passes through the cast as null; a non-null one is assumed to be this
    // binding type.
    return (BagLayoutCartListTopMessageHeaderBinding)bind(component, view, R.layout.bag_layout_cart_list_top_message_header);
  }
}
