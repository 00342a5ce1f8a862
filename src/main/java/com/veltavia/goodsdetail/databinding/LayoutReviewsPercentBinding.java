/*
 * Holds typed references to the rating summary views of the reviews layout, together with the
 * ReviewData they show. Those views are five percent bars, five text labels beside them, a star
 * rating bar and its number label. The static inflate and bind overloads without a component fill
 * in DataBindingUtil's default component and delegate to the overloads that name
 * layout_reviews_percent. How new data reaches the views is left to the subclass through the
 * abstract setReviewData.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.widgets.percentView.PercentView;
import com.veltavia.coreres.widgets.percentView.ReviewData;
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar;
import com.veltavia.goodsdetail.R;

public abstract class LayoutReviewsPercentBinding extends ViewDataBinding {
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
  public final TextView percentNumber1;

  @NonNull
  public final TextView percentNumber2;

  @NonNull
  public final TextView percentNumber3;

  @NonNull
  public final TextView percentNumber4;

  @NonNull
  public final TextView percentNumber5;

  @NonNull
  public final ReviewRatingBar reviewsRatingStar;

  @NonNull
  public final TextView reviewsRatingStarNumber;

  /**
   * Read by getReviewData. The subclass assigns it when data is set, and it is null until then.
   */
  @Bindable
  protected ReviewData mReviewData;

  /**
   * Takes the twelve views in the same order as the fields: five bars, then five labels, then the
   * star bar and its number label.
   */
  protected LayoutReviewsPercentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PercentView percent1, PercentView percent2, PercentView percent3, PercentView percent4,
      PercentView percent5, TextView percentNumber1, TextView percentNumber2,
      TextView percentNumber3, TextView percentNumber4, TextView percentNumber5,
      ReviewRatingBar reviewsRatingStar, TextView reviewsRatingStarNumber) {
    super(_bindingComponent, _root, _localFieldCount);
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
    this.reviewsRatingStar = reviewsRatingStar;
    this.reviewsRatingStarNumber = reviewsRatingStarNumber;
  }

  /**
   * Accepts null, as its annotation states; what a null value does to the views is decided by the
   * subclass.
   */
  public abstract void setReviewData(@Nullable ReviewData reviewData);

  @Nullable
  public ReviewData getReviewData() {
    return mReviewData;
  }

  @NonNull
  public static LayoutReviewsPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing attachToRoot true also adds the inflated root to the given parent, besides using that
   * parent for layout parameters.
   */
  @NonNull
  @Deprecated
  public static LayoutReviewsPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutReviewsPercentBinding>inflateInternal(inflater, R.layout.layout_reviews_percent, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReviewsPercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view.
   */
  @NonNull
  @Deprecated
  public static LayoutReviewsPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutReviewsPercentBinding>inflateInternal(inflater, R.layout.layout_reviews_percent, null, false, component);
  }

  public static LayoutReviewsPercentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed here ties the view to layout_reviews_percent, and the result is cast to
   * this abstract type.
   */
  @Deprecated
  public static LayoutReviewsPercentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutReviewsPercentBinding)bind(component, view, R.layout.layout_reviews_percent);
  }
}
