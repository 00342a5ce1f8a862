/*
 * Holds typed references to the views of the layout_flash_info layout together with a bindable
 * GoodsDetailVM from the redetail package. Its static factories either inflate that layout or wrap
 * a view that is already inflated. Each factory ends in a ViewDataBinding call keyed by
 * R.layout.layout_flash_info, and the concrete subclass it returns supplies setViewModel and the
 * binding pass. Callers reach the views through the public final fields, which are set once at
 * construction and never reassigned.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.widgets.flash.CountdownView;
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM;

public abstract class LayoutFlashInfoBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView commentStarNumber;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final FontTextView discount;

  @NonNull
  public final FontTextView endsIn;

  @NonNull
  public final FontTextView isIncludeVat;

  @NonNull
  public final FontTextView orgPrice;

  @NonNull
  public final FlexboxLayout paymentZipParent;

  @NonNull
  public final ReviewRatingBar reviewsRatingStar;

  @NonNull
  public final LinearLayout reviewsRatingStarParent;

  @NonNull
  public final FontTextView salePrice;

  @NonNull
  public final FontTextView tags;

  /**
   * Holds the last model given to the subclass's setViewModel. It is null until that call, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected GoodsDetailVM mViewModel;

  /**
   * Stores each view exactly as passed. _localFieldCount goes to ViewDataBinding and fixes how
   * many observable fields the binding can watch; the subclass passes 0.
   */
  protected LayoutFlashInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView commentStarNumber, CountdownView countdownView, FontTextView discount,
      FontTextView endsIn, FontTextView isIncludeVat, FontTextView orgPrice,
      FlexboxLayout paymentZipParent, ReviewRatingBar reviewsRatingStar,
      LinearLayout reviewsRatingStarParent, FontTextView salePrice, FontTextView tags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentStarNumber = commentStarNumber;
    this.countdownView = countdownView;
    this.discount = discount;
    this.endsIn = endsIn;
    this.isIncludeVat = isIncludeVat;
    this.orgPrice = orgPrice;
    this.paymentZipParent = paymentZipParent;
    this.reviewsRatingStar = reviewsRatingStar;
    this.reviewsRatingStarParent = reviewsRatingStarParent;
    this.salePrice = salePrice;
    this.tags = tags;
  }

  public abstract void setViewModel(@Nullable GoodsDetailVM viewModel);

  @Nullable
  public GoodsDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutFlashInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and hands off to the four-argument overload, so
    // both paths inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_flash_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFlashInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_flash_info under root, attaches it only when
    // attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<LayoutFlashInfoBinding>inflateInternal(inflater, R.layout.layout_flash_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFlashInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent: the overload below passes null and false, so the returned root view is
    // detached until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_flash_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFlashInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other inflate path; only the parent and attach arguments are fixed.
    return ViewDataBinding.<LayoutFlashInfoBinding>inflateInternal(inflater, R.layout.layout_flash_info, null, false, component);
  }

  public static LayoutFlashInfoBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating. It uses the default component, and the overload
    // below casts the ViewDataBinding result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutFlashInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view.
    return (LayoutFlashInfoBinding)bind(component, view, R.layout.layout_flash_info);
  }
}
