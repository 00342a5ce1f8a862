/*
 * Typed data binding for the bag_fragment_bag_cart layout. It holds final references to the cart
 * list, refresh layout, title bar, price, coupon, select-all and checkout views, plus a BagCartVM
 * variable. The subclass implements setViewModel, and getViewModel reads the protected field. The
 * static inflate and bind overloads fill in the default binding component when none is given. Each
 * then routes through ViewDataBinding with this layout's ID.
 */
package com.veltavia.bag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.vm.BagCartVM;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout;

public abstract class BagFragmentBagCartBinding extends ViewDataBinding {
  public final RecyclerView bagCartList;

  public final FontTextView checkout;

  public final ImageView discountArrow;

  public final LinearLayout editHandlerParent;

  public final ImageView isCheckAllCheckout;

  public final ImageView isCheckAllEdit;

  public final ShapeLinearLayout optimumCouponParent;

  public final FontTextView optimumCouponPrice;

  public final LinearLayout optimumCouponPriceParent;

  public final PagingStateRefreshLayout pagingRefreshLayout;

  public final TitleHeaderBar titleBar;

  public final FontTextView totalPrice;

  public final FontTextView totalPriceOriginal;

  @Bindable
  protected BagCartVM mViewModel;

  /**
   * Each view argument is stored in the same-named final field. The parameter order must match the
   * order in which the subclass passes the mapped views, or views end up in the wrong fields.
   */
  protected BagFragmentBagCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bagCartList, FontTextView checkout, ImageView discountArrow,
      LinearLayout editHandlerParent, ImageView isCheckAllCheckout, ImageView isCheckAllEdit,
      ShapeLinearLayout optimumCouponParent, FontTextView optimumCouponPrice,
      LinearLayout optimumCouponPriceParent, PagingStateRefreshLayout pagingRefreshLayout,
      TitleHeaderBar titleBar, FontTextView totalPrice, FontTextView totalPriceOriginal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bagCartList = bagCartList;
    this.checkout = checkout;
    this.discountArrow = discountArrow;
    this.editHandlerParent = editHandlerParent;
    this.isCheckAllCheckout = isCheckAllCheckout;
    this.isCheckAllEdit = isCheckAllEdit;
    this.optimumCouponParent = optimumCouponParent;
    this.optimumCouponPrice = optimumCouponPrice;
    this.optimumCouponPriceParent = optimumCouponPriceParent;
    this.pagingRefreshLayout = pagingRefreshLayout;
    this.titleBar = titleBar;
    this.totalPrice = totalPrice;
    this.totalPriceOriginal = totalPriceOriginal;
  }

  /**
   * Left to the subclass; this base class never assigns mViewModel itself.
   */
  public abstract void setViewModel(BagCartVM viewModel);

  public BagCartVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; attachToRoot decides whether the inflated view is added to root.
   */
  public static BagFragmentBagCartBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagFragmentBagCartBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component is passed to inflateInternal unchanged, together with the fragment layout ID.
    return ViewDataBinding.<BagFragmentBagCartBinding>inflateInternal(inflater, R.layout.bag_fragment_bag_cart, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the view is detached and no parent
   * layout params are applied.
   */
  public static BagFragmentBagCartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagFragmentBagCartBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<BagFragmentBagCartBinding>inflateInternal(inflater, R.layout.bag_fragment_bag_cart, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of creating a new one.
   */
  public static BagFragmentBagCartBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BagFragmentBagCartBinding bind(View view, Object component) {
    // The cast expects bind to return this binding type for the fragment layout ID.
    return (BagFragmentBagCartBinding)bind(component, view, R.layout.bag_fragment_bag_cart);
  }
}
