package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.mine.R;

/**
 * Typed access to R.layout.layout_gift_coupon_item, exposing its eight views with ids. It declares
 * no variables.
 */
public abstract class LayoutGiftCouponItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout couponParent;

  @NonNull
  public final FontTextView date;

  @NonNull
  public final FontTextView helpText;

  @NonNull
  public final LinearLayout helpTextParent;

  @NonNull
  public final ShapeLinearLayout itemBorder;

  @NonNull
  public final FontTextView range;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView used;

  /**
   * Five parameters share the FontTextView type, so they are matched only by position. Swapping
   * two of them compiles but assigns the wrong views.
   */
  protected LayoutGiftCouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout couponParent, FontTextView date, FontTextView helpText,
      LinearLayout helpTextParent, ShapeLinearLayout itemBorder, FontTextView range,
      FontTextView title, FontTextView used) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponParent = couponParent;
    this.date = date;
    this.helpText = helpText;
    this.helpTextParent = helpTextParent;
    this.itemBorder = itemBorder;
    this.range = range;
    this.title = title;
    this.used = used;
  }

  @NonNull
  public static LayoutGiftCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGiftCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<LayoutGiftCouponItemBinding>inflateInternal(inflater, R.layout.layout_gift_coupon_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGiftCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGiftCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no container layout params apply and the caller must attach the
    // returned root view.
    return ViewDataBinding.<LayoutGiftCouponItemBinding>inflateInternal(inflater, R.layout.layout_gift_coupon_item, null, false, component);
  }

  public static LayoutGiftCouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGiftCouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_gift_coupon_item layout.
    return (LayoutGiftCouponItemBinding)bind(component, view, R.layout.layout_gift_coupon_item);
  }
}
