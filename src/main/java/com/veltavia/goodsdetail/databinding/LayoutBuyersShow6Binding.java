/*
 * Declares the view references for layout_buyers_show_6 and the static entry points that produce
 * an instance. The layout has six YImageView views, CardView holders for the first five, and six
 * ImageView fields named icPlay1 to icPlay6. The inflate overloads without a component delegate to
 * those taking DataBindingUtil.getDefaultComponent(). Those call ViewDataBinding.inflateInternal
 * with the layout id, while bind wraps an already inflated view through ViewDataBinding.bind. A
 * concrete subclass resolves every view and passes it to the protected constructor, which sets
 * each final field once.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.widgets.imageView.YImageView;
import com.veltavia.goodsdetail.R;

/**
 * The class is abstract, so an instance only comes from a subclass that maps bindings slots to
 * these fields.
 */
public abstract class LayoutBuyersShow6Binding extends ViewDataBinding {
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

  /**
   * The sixth image has no CardView field, unlike the first five.
   */
  @NonNull
  public final YImageView buyerShow6;

  /**
   * In the subclass's id map, each icPlayN takes the slot right after buyerShowN.
   */
  @NonNull
  public final ImageView icPlay1;

  @NonNull
  public final ImageView icPlay2;

  @NonNull
  public final ImageView icPlay3;

  @NonNull
  public final ImageView icPlay4;

  @NonNull
  public final ImageView icPlay5;

  @NonNull
  public final ImageView icPlay6;

  /**
   * Views are stored in the order passed, with the six icon views last. This differs from their
   * slot order in the subclass.
   */
  protected LayoutBuyersShow6Binding(Object _bindingComponent, View _root, int _localFieldCount,
      YImageView buyerShow1, CardView buyerShow1Parent, YImageView buyerShow2,
      CardView buyerShow2Parent, YImageView buyerShow3, CardView buyerShow3Parent,
      YImageView buyerShow4, CardView buyerShow4Parent, YImageView buyerShow5,
      CardView buyerShow5Parent, YImageView buyerShow6, ImageView icPlay1, ImageView icPlay2,
      ImageView icPlay3, ImageView icPlay4, ImageView icPlay5, ImageView icPlay6) {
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
    this.icPlay1 = icPlay1;
    this.icPlay2 = icPlay2;
    this.icPlay3 = icPlay3;
    this.icPlay4 = icPlay4;
    this.icPlay5 = icPlay5;
    this.icPlay6 = icPlay6;
  }

  /**
   * A convenience form that supplies the process-wide default binding component.
   */
  @NonNull
  public static LayoutBuyersShow6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * This method is not supposed to be called by an application.
   */
  @NonNull
  @Deprecated
  public static LayoutBuyersShow6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent; when it is false, parent
    // can still supply layout params.
    return ViewDataBinding.<LayoutBuyersShow6Binding>inflateInternal(inflater, R.layout.layout_buyers_show_6, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutBuyersShow6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * This method is not supposed to be called by an application.
   */
  @NonNull
  @Deprecated
  public static LayoutBuyersShow6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root is not attached anywhere.
    return ViewDataBinding.<LayoutBuyersShow6Binding>inflateInternal(inflater, R.layout.layout_buyers_show_6, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static LayoutBuyersShow6Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * This method is not supposed to be called by an application.
   */
  @Deprecated
  public static LayoutBuyersShow6Binding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the matching binding class is chosen, then casts the result to this
    // type.
    return (LayoutBuyersShow6Binding)bind(component, view, R.layout.layout_buyers_show_6);
  }
}
