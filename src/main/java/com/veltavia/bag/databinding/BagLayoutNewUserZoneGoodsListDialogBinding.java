/*
 * Holds the close image, the confirm text and the recycler view of
 * bag_layout_new_user_zone_goods_list_dialog, and offers static ways to create that binding. Each
 * convenience overload supplies DataBindingUtil's default component. Each call ends in one of two
 * places: inflateInternal, which inflates the layout by its id, or bind, which finds the binding
 * for an existing view through the data-binding mappers. Either result is cast to this type.
 */
package com.veltavia.bag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.bag.R;

public abstract class BagLayoutNewUserZoneGoodsListDialogBinding extends ViewDataBinding {
  /**
   * The three view fields are public final, assigned once in the constructor and never replaced.
   */
  public final android.widget.ImageView close;

  public final android.widget.TextView confirm;

  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  protected BagLayoutNewUserZoneGoodsListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView close,
      android.widget.TextView confirm,
      androidx.recyclerview.widget.RecyclerView recyclerview) {
    // _localFieldCount counts observed fields; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.confirm = confirm;
    this.recyclerview = recyclerview;
  }

  public static BagLayoutNewUserZoneGoodsListDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagLayoutNewUserZoneGoodsListDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the new tree is added to root; either way root supplies the layout
    // params.
    return ViewDataBinding.<BagLayoutNewUserZoneGoodsListDialogBinding>inflateInternal(inflater, R.layout.bag_layout_new_user_zone_goods_list_dialog, root, attachToRoot, component);
  }

  public static BagLayoutNewUserZoneGoodsListDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagLayoutNewUserZoneGoodsListDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent: the root gets no parent layout params and is not attached anywhere.
    return ViewDataBinding.<BagLayoutNewUserZoneGoodsListDialogBinding>inflateInternal(inflater, R.layout.bag_layout_new_user_zone_goods_list_dialog, null, false, component);
  }

  public static BagLayoutNewUserZoneGoodsListDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagLayoutNewUserZoneGoodsListDialogBinding bind(View view, Object component) {
    // The cast assumes the binding found for this layout id is of this type; a null result stays
    // null.
    return (BagLayoutNewUserZoneGoodsListDialogBinding)bind(component, view, R.layout.bag_layout_new_user_zone_goods_list_dialog);
  }
}
