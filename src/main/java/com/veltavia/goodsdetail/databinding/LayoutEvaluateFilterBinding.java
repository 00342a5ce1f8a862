/*
 * Declares the typed view handles and the view model slot for the review filter layout. The views
 * are five filter tabs (all, photos, recent, helpful, critical), an overall rating bar with its
 * number, and five percent bars, each with a percentage label. Callers obtain an instance through
 * inflate or bind, which resolve R.layout.layout_evaluate_filter through ViewDataBinding with the
 * default binding component. The concrete subclass fills the fields from the mapped views and
 * reacts to setViewModel. The view fields are fixed at construction; only mViewModel changes
 * afterwards.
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

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.widgets.percentView.PercentView;
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.fragment.vm.GoodsReviewsVM;

public abstract class LayoutEvaluateFilterBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView all;

  @NonNull
  public final FontTextView critical;

  @NonNull
  public final FontTextView helpful;

  @NonNull
  public final PercentView percent1;

  @NonNull
  public final PercentView percent2;

  @NonNull
  public final PercentView percent3;

  @NonNull
  public final PercentView percent4;

  @NonNull
  public final PercentView percent5;

  @NonNull
  public final FontTextView percentNumber1;

  @NonNull
  public final FontTextView percentNumber2;

  @NonNull
  public final FontTextView percentNumber3;

  @NonNull
  public final FontTextView percentNumber4;

  @NonNull
  public final FontTextView percentNumber5;

  @NonNull
  public final FontTextView photos;

  @NonNull
  public final FontTextView recent;

  @NonNull
  public final ReviewRatingBar reviewsRatingStar;

  @NonNull
  public final FontTextView reviewsRatingStarNumber;

  @Bindable
  protected GoodsReviewsVM mViewModel;

  /**
   * The argument order decides which mapped view lands in which field; the subclass passes the
   * views from its slot array in exactly this order.
   */
  protected LayoutEvaluateFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView all, FontTextView critical, FontTextView helpful, PercentView percent1,
      PercentView percent2, PercentView percent3, PercentView percent4, PercentView percent5,
      FontTextView percentNumber1, FontTextView percentNumber2, FontTextView percentNumber3,
      FontTextView percentNumber4, FontTextView percentNumber5, FontTextView photos,
      FontTextView recent, ReviewRatingBar reviewsRatingStar,
      FontTextView reviewsRatingStarNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.critical = critical;
    this.helpful = helpful;
    this.percent1 = percent1;
    this.percent2 = percent2;
    this.percent3 = percent3;
    this.percent4 = percent4;
    this.percent5 = percent5;
    this.percentNumber1 = percentNumber1;
    this.percentNumber2 = percentNumber2;
    this.percentNumber3 = percentNumber3;
    this.percentNumber4 = percentNumber4;
    this.percentNumber5 = percentNumber5;
    this.photos = photos;
    this.recent = recent;
    this.reviewsRatingStar = reviewsRatingStar;
    this.reviewsRatingStarNumber = reviewsRatingStarNumber;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind that points the
   * five filter tabs at its onClickFilter; null detaches them.
   */
  public abstract void setViewModel(@Nullable GoodsReviewsVM viewModel);

  @Nullable
  public GoodsReviewsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutEvaluateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEvaluateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root comes back detached and without container layout
    // params.
    return ViewDataBinding.<LayoutEvaluateFilterBinding>inflateInternal(inflater, R.layout.layout_evaluate_filter, null, false, component);
  }

  @NonNull
  public static LayoutEvaluateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument form with DataBindingUtil's default component, so both routes
    // inflate the same layout.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEvaluateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutEvaluateFilterBinding>inflateInternal(inflater, R.layout.layout_evaluate_filter, parent, attachToParent, component);
  }

  public static LayoutEvaluateFilterBinding bind(@NonNull View view) {
    // Wraps an already inflated root of layout_evaluate_filter instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEvaluateFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutEvaluateFilterBinding)bind(component, view, R.layout.layout_evaluate_filter);
  }
}
