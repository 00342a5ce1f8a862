/*
 * Holds typed references to the views of layout_flash_viewstub, which include a CountdownMsView,
 * several TextViews, a CardView, a FrameLayout and a LinearLayout. It also holds a bindable view
 * model of the detail package's GoodsDetailVM type, not the redetail one used by the flash info
 * binding. Static inflate and bind factories route to ViewDataBinding with
 * R.layout.layout_flash_viewstub. They return the concrete subclass, which wires click listeners
 * from that model, and the views are set once in the constructor.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.widgets.flash.CountdownMsView;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.detail.vm.GoodsDetailVM;

public abstract class LayoutFlashViewstubBinding extends ViewDataBinding {
  @NonNull
  public final CountdownMsView countdownMsView;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final FrameLayout labelBuyMoreSaveMore;

  @NonNull
  public final TextView labelFreeShipping;

  @NonNull
  public final LinearLayout labelParent;

  @NonNull
  public final TextView orgPrice;

  @NonNull
  public final TextView paymentZip;

  @NonNull
  public final CardView paymentZipParent;

  @NonNull
  public final TextView salePrice;

  /**
   * Null until the subclass's setViewModel runs; that setter also notifies observers and schedules
   * a rebind.
   */
  @Bindable
  protected GoodsDetailVM mViewModel;

  /**
   * Views arrive sorted by name. Several share the TextView type, so a swapped argument would
   * silently bind the wrong view rather than fail a cast.
   */
  protected LayoutFlashViewstubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownMsView countdownMsView, TextView goodsName, FrameLayout labelBuyMoreSaveMore,
      TextView labelFreeShipping, LinearLayout labelParent, TextView orgPrice, TextView paymentZip,
      CardView paymentZipParent, TextView salePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownMsView = countdownMsView;
    this.goodsName = goodsName;
    this.labelBuyMoreSaveMore = labelBuyMoreSaveMore;
    this.labelFreeShipping = labelFreeShipping;
    this.labelParent = labelParent;
    this.orgPrice = orgPrice;
    this.paymentZip = paymentZip;
    this.paymentZipParent = paymentZipParent;
    this.salePrice = salePrice;
  }

  public abstract void setViewModel(@Nullable GoodsDetailVM viewModel);

  @Nullable
  public GoodsDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutFlashViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_flash_viewstub, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFlashViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only if attachToRoot is set, and
    // returns its binding.
    return ViewDataBinding.<LayoutFlashViewstubBinding>inflateInternal(inflater, R.layout.layout_flash_viewstub, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFlashViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_flash_viewstub, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFlashViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag are fixed here.
    return ViewDataBinding.<LayoutFlashViewstubBinding>inflateInternal(inflater, R.layout.layout_flash_viewstub, null, false, component);
  }

  public static LayoutFlashViewstubBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutFlashViewstubBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the result is cast to this type.
    return (LayoutFlashViewstubBinding)bind(component, view, R.layout.layout_flash_viewstub);
  }
}
