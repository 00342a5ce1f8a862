/*
 * Declares the typed handle for layout_general_info, exposing nine views, among them the
 * newUserTag ShapeLinearLayout, and a bindable GoodsDetailVM. The inflate and bind factories route
 * through the data binding library with that layout resource. The library builds the concrete
 * subclass, which passes the views to the protected constructor and implements setViewModel.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM;

public abstract class LayoutGeneralInfoBinding extends ViewDataBinding {
  @NonNull
  public final com.veltavia.core.widgets.textview.FontTextView commentStarNumber;

  @NonNull
  public final com.veltavia.core.widgets.textview.FontTextView discount;

  @NonNull
  public final com.veltavia.core.widgets.textview.FontTextView isIncludeVat;

  @NonNull
  public final com.hjq.shape.layout.ShapeLinearLayout newUserTag;

  @NonNull
  public final com.veltavia.core.widgets.textview.FontTextView orgPrice;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout paymentZipParent;

  @NonNull
  public final com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar reviewsRatingStar;

  @NonNull
  public final android.widget.LinearLayout reviewsRatingStarParent;

  @NonNull
  public final com.veltavia.core.widgets.textview.FontTextView salePrice;

  /**
   * Set only by the subclass's setViewModel, and getViewModel returns it, null before the first
   * set.
   */
  @Bindable
  protected GoodsDetailVM mViewModel;

  /**
   * _localFieldCount tells the base binding how many observable fields it tracks, and the views
   * are kept exactly as passed.
   */
  protected LayoutGeneralInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.veltavia.core.widgets.textview.FontTextView commentStarNumber,
      com.veltavia.core.widgets.textview.FontTextView discount,
      com.veltavia.core.widgets.textview.FontTextView isIncludeVat,
      com.hjq.shape.layout.ShapeLinearLayout newUserTag,
      com.veltavia.core.widgets.textview.FontTextView orgPrice,
      com.google.android.flexbox.FlexboxLayout paymentZipParent,
      com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar reviewsRatingStar,
      android.widget.LinearLayout reviewsRatingStarParent,
      com.veltavia.core.widgets.textview.FontTextView salePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentStarNumber = commentStarNumber;
    this.discount = discount;
    this.isIncludeVat = isIncludeVat;
    this.newUserTag = newUserTag;
    this.orgPrice = orgPrice;
    this.paymentZipParent = paymentZipParent;
    this.reviewsRatingStar = reviewsRatingStar;
    this.reviewsRatingStarParent = reviewsRatingStarParent;
    this.salePrice = salePrice;
  }

  /**
   * Whether calling this rebinds anything depends on the subclass.
   */
  public abstract void setViewModel(@Nullable GoodsDetailVM viewModel);

  @Nullable
  public GoodsDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutGeneralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGeneralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component explicitly. A non-null root supplies layout
    // parameters, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<LayoutGeneralInfoBinding>inflateInternal(inflater, R.layout.layout_general_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGeneralInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGeneralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is detached and its own root layout parameters are
    // not applied.
    return ViewDataBinding.<LayoutGeneralInfoBinding>inflateInternal(inflater, R.layout.layout_general_info, null, false, component);
  }

  public static LayoutGeneralInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGeneralInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from layout_general_info, since the library chooses the
    // binding class by that layout id.
    return (LayoutGeneralInfoBinding)bind(component, view, R.layout.layout_general_info);
  }
}
