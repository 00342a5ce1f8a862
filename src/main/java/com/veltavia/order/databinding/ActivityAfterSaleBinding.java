/*
 * Declares typed references to the after-sale layout's views and the factory methods that create
 * or attach a binding for that layout with an AfterSaleVM. Callers get an instance either by
 * inflating the layout or by binding a view that is already inflated; both paths go through the
 * data binding runtime with the layout id. The runtime builds the concrete subclass, which looks
 * up each view and passes it to the constructor here. The view model is attached afterwards
 * through setViewModel, which the subclass implements.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.order.R;
import com.veltavia.order.aftersale.vm.AfterSaleVM;

public abstract class ActivityAfterSaleBinding extends ViewDataBinding {
  @NonNull
  public final TextView afterSaleReason;

  @NonNull
  public final EditText afterSaleReplenish;

  @NonNull
  public final LinearLayout exchangeGoodsParent;

  @NonNull
  public final ImageView exchangeGoodsPic;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout onlyRefundParent;

  @NonNull
  public final ImageView onlyRefundPic;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final LinearLayout priceParent;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView refundAmount;

  @NonNull
  public final LinearLayout refundAndGoodsParent;

  @NonNull
  public final ImageView refundAndGoodsPic;

  @NonNull
  public final TextView replenishLength;

  @NonNull
  public final RecyclerView replenishRecycleList;

  @NonNull
  public final TextView salePrice;

  /**
   * Written by the subclass's setViewModel; marking it bindable lets the binding announce changes
   * to this property to its own observers.
   */
  @Bindable
  protected AfterSaleVM mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass watches. The view arguments are
   * already looked up, and the subclass must pass them in exactly this parameter order, or the
   * fields get the wrong views.
   */
  protected ActivityAfterSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView afterSaleReason, EditText afterSaleReplenish, LinearLayout exchangeGoodsParent,
      ImageView exchangeGoodsPic, TextView name, LinearLayout onlyRefundParent,
      ImageView onlyRefundPic, ImageView pic, LinearLayout priceParent, TextView quantity,
      TextView refundAmount, LinearLayout refundAndGoodsParent, ImageView refundAndGoodsPic,
      TextView replenishLength, RecyclerView replenishRecycleList, TextView salePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afterSaleReason = afterSaleReason;
    this.afterSaleReplenish = afterSaleReplenish;
    this.exchangeGoodsParent = exchangeGoodsParent;
    this.exchangeGoodsPic = exchangeGoodsPic;
    this.name = name;
    this.onlyRefundParent = onlyRefundParent;
    this.onlyRefundPic = onlyRefundPic;
    this.pic = pic;
    this.priceParent = priceParent;
    this.quantity = quantity;
    this.refundAmount = refundAmount;
    this.refundAndGoodsParent = refundAndGoodsParent;
    this.refundAndGoodsPic = refundAndGoodsPic;
    this.replenishLength = replenishLength;
    this.replenishRecycleList = replenishRecycleList;
    this.salePrice = salePrice;
  }

  /**
   * The implementation stores the model and schedules a rebind; passing null clears the bound text
   * and the click handlers on the next bind.
   */
  public abstract void setViewModel(@Nullable AfterSaleVM viewModel);

  @Nullable
  public AfterSaleVM getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; with attachToRoot false the root only supplies
    // layout parameters and the view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the after-sale layout by its id and returns the binding the runtime creates for it.
    return ViewDataBinding.<ActivityAfterSaleBinding>inflateInternal(inflater, R.layout.activity_after_sale, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAfterSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no parent layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAfterSaleBinding>inflateInternal(inflater, R.layout.activity_after_sale, null, false, component);
  }

  public static ActivityAfterSaleBinding bind(@NonNull View view) {
    // The view must be the root of the after-sale layout, since the runtime looks the binding up
    // by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAfterSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the runtime picks the binding class from the layout id passed here.
    return (ActivityAfterSaleBinding)bind(component, view, R.layout.activity_after_sale);
  }
}
