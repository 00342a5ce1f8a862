/*
 * Declares the view references for layout_buyers_show_5 and the static entry points that produce
 * an instance. The layout has six YImageView views, each paired with a CardView field. The inflate
 * overloads without a component argument delegate to the ones taking
 * DataBindingUtil.getDefaultComponent(). Those call ViewDataBinding.inflateInternal with the
 * layout id, while bind wraps an already inflated view through ViewDataBinding.bind. A concrete
 * subclass resolves the views and passes them to the protected constructor, which sets each final
 * field once.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.widgets.imageView.YImageView;
import com.veltavia.goodsdetail.R;

/**
 * The class is abstract, so an instance only comes from a subclass that knows which bindings slot
 * holds each view.
 */
public abstract class LayoutBuyersShow5Binding extends ViewDataBinding {
  /**
   * Each view field is final and non-null once the constructor has run; callers read these
   * directly instead of calling findViewById.
   */
  @NonNull
  public final YImageView buyerShow1;

  @NonNull
  public final CardView buyerShow1Parent;

  @NonNull
  public final YImageView buyerShow2;

  @NonNull
  public final CardView buyerShow2Parent;

  @NonNull
  public final YImageView buyerShow3;

  @NonNull
  public final CardView buyerShow3Parent;

  @NonNull
  public final YImageView buyerShow4;

  @NonNull
  public final CardView buyerShow4Parent;

  @NonNull
  public final YImageView buyerShow5;

  @NonNull
  public final CardView buyerShow5Parent;

  @NonNull
  public final YImageView buyerShow6;

  @NonNull
  public final CardView buyerShow6Parent;

  /**
   * Views are stored exactly as passed. The subclass supplies them in this parameter order
   * regardless of their slot numbers.
   */
  protected LayoutBuyersShow5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      YImageView buyerShow1, CardView buyerShow1Parent, YImageView buyerShow2,
      CardView buyerShow2Parent, YImageView buyerShow3, CardView buyerShow3Parent,
      YImageView buyerShow4, CardView buyerShow4Parent, YImageView buyerShow5,
      CardView buyerShow5Parent, YImageView buyerShow6, CardView buyerShow6Parent) {
    // The parent receives the component, the root view and the number of observable fields the
    // binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.buyerShow1 = buyerShow1;
    this.buyerShow1Parent = buyerShow1Parent;
    this.buyerShow2 = buyerShow2;
    this.buyerShow2Parent = buyerShow2Parent;
    this.buyerShow3 = buyerShow3;
    this.buyerShow3Parent = buyerShow3Parent;
    this.buyerShow4 = buyerShow4;
    this.buyerShow4Parent = buyerShow4Parent;
    this.buyerShow5 = buyerShow5;
    this.buyerShow5Parent = buyerShow5Parent;
    this.buyerShow6 = buyerShow6;
    this.buyerShow6Parent = buyerShow6Parent;
  }

  /**
   * A convenience form that supplies the process-wide default binding component.
   */
  @NonNull
  public static LayoutBuyersShow5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * This method is not supposed to be called by an application.
   */
  @NonNull
  @Deprecated
  public static LayoutBuyersShow5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent; when it is false, parent
    // can still supply layout params.
    return ViewDataBinding.<LayoutBuyersShow5Binding>inflateInternal(inflater, R.layout.layout_buyers_show_5, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutBuyersShow5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * This method is not supposed to be called by an application.
   */
  @NonNull
  @Deprecated
  public static LayoutBuyersShow5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root is not attached anywhere.
    return ViewDataBinding.<LayoutBuyersShow5Binding>inflateInternal(inflater, R.layout.layout_buyers_show_5, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static LayoutBuyersShow5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * This method is not supposed to be called by an application.
   */
  @Deprecated
  public static LayoutBuyersShow5Binding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the matching binding class is chosen, then casts the result to this
    // type.
    return (LayoutBuyersShow5Binding)bind(component, view, R.layout.layout_buyers_show_5);
  }
}
