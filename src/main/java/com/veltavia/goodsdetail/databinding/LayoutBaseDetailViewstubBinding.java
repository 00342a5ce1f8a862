/*
 * Binding for R.layout.layout_base_detail_viewstub that holds nine views of that layout, including
 * the goods name, prices, sales count, label row and payment card, and one bindable variable, a
 * GoodsDetailVM. Code showing the layout first gets the binding from inflate or bind and then
 * passes the view model through setViewModel. That method is abstract here and implemented by the
 * generated subclass. Until it has been called, getViewModel returns null.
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

import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.detail.vm.GoodsDetailVM;

public abstract class LayoutBaseDetailViewstubBinding extends ViewDataBinding {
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

  @NonNull
  public final TextView sales;

  @Bindable
  protected GoodsDetailVM mViewModel;

  /**
   * The nine views arrive in alphabetical order of their ids. _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected LayoutBaseDetailViewstubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goodsName,
      FrameLayout labelBuyMoreSaveMore,
      TextView labelFreeShipping,
      LinearLayout labelParent,
      TextView orgPrice,
      TextView paymentZip,
      CardView paymentZipParent,
      TextView salePrice,
      TextView sales) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsName = goodsName;
    this.labelBuyMoreSaveMore = labelBuyMoreSaveMore;
    this.labelFreeShipping = labelFreeShipping;
    this.labelParent = labelParent;
    this.orgPrice = orgPrice;
    this.paymentZip = paymentZip;
    this.paymentZipParent = paymentZipParent;
    this.salePrice = salePrice;
    this.sales = sales;
  }

  public abstract void setViewModel(@Nullable GoodsDetailVM viewModel);

  @Nullable
  public GoodsDetailVM getViewModel() {
    // Returns the model last stored in mViewModel, which is null if setViewModel has not been
    // called.
    return mViewModel;
  }

  @NonNull
  public static LayoutBaseDetailViewstubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default DataBindingComponent. root lends layout params, and the view is
    // attached to root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutBaseDetailViewstubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBaseDetailViewstubBinding>inflateInternal(inflater, R.layout.layout_base_detail_viewstub, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseDetailViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutBaseDetailViewstubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag leave the root detached and without parent layout params.
    return ViewDataBinding.<LayoutBaseDetailViewstubBinding>inflateInternal(inflater, R.layout.layout_base_detail_viewstub, null, false, component);
  }

  public static LayoutBaseDetailViewstubBinding bind(@NonNull View view) {
    // view must be the root of a layout_base_detail_viewstub inflation for the lookup by layout id
    // to yield this binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutBaseDetailViewstubBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts to this abstract type. The object built for this layout id is its generated subclass.
    return (LayoutBaseDetailViewstubBinding)bind(component, view, R.layout.layout_base_detail_viewstub);
  }
}
