/*
 * Declares the typed view handles and the view model slot for the evaluate-detail header layout.
 * The views are a banner with a number indicator, a user icon, name and date, review text, rating
 * stars with a score, a like count, a list and a title image. Callers get an instance from inflate
 * or bind, which resolve R.layout.layout_evaluate_detail_header through ViewDataBinding and the
 * default binding component. A concrete subclass fills the fields and reacts to setViewModel. The
 * view fields are final and set once in the constructor, while mViewModel changes with each
 * setViewModel call.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.coreres.banner.indicator.BannerNumIndicator;
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM;
import com.youth.banner.Banner;

public abstract class LayoutEvaluateDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView evaluateTitle;

  @NonNull
  public final TextView giveLikeNum;

  @NonNull
  public final BannerNumIndicator numberIndicator;

  @NonNull
  public final ReviewRatingBar ratingStar;

  @NonNull
  public final RecyclerView recycleList;

  @NonNull
  public final TextView reviewContent;

  @NonNull
  public final TextView starNum;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @Bindable
  protected EvaluateDetailVM mViewModel;

  protected LayoutEvaluateDetailHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, TextView date, ImageView evaluateTitle,
      TextView giveLikeNum, BannerNumIndicator numberIndicator, ReviewRatingBar ratingStar,
      RecyclerView recycleList, TextView reviewContent, TextView starNum, ImageView userIcon,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.date = date;
    this.evaluateTitle = evaluateTitle;
    this.giveLikeNum = giveLikeNum;
    this.numberIndicator = numberIndicator;
    this.ratingStar = ratingStar;
    this.recycleList = recycleList;
    this.reviewContent = reviewContent;
    this.starNum = starNum;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind; null is accepted
   * and detaches the like-count click handler.
   */
  public abstract void setViewModel(@Nullable EvaluateDetailVM viewModel);

  @Nullable
  public EvaluateDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutEvaluateDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEvaluateDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<LayoutEvaluateDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_evaluate_detail_header, null, false, component);
  }

  @NonNull
  public static LayoutEvaluateDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEvaluateDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutEvaluateDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_evaluate_detail_header, parent, attachToParent, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one; the view is expected to be the
   * root of layout_evaluate_detail_header.
   */
  public static LayoutEvaluateDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEvaluateDetailHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutEvaluateDetailHeaderBinding)bind(component, view, R.layout.layout_evaluate_detail_header);
  }
}
