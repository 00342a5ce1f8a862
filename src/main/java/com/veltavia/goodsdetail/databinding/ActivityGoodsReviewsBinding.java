/*
 * Declares the typed binding for the activity_goods_reviews layout: nine view fields fixed at
 * construction, a bindable GoodsReviewsVM, and static inflate and bind factories. Every factory
 * ends in ViewDataBinding.inflateInternal or the base bind with R.layout.activity_goods_reviews,
 * and uses DataBindingUtil's default component when none is passed. A subclass supplies
 * setViewModel and the lookup that produces the views.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.goodsreviews.ReviewNumIndicator;
import com.veltavia.goodsdetail.goodsreviews.vm.GoodsReviewsVM;
import com.veltavia.loading.LoadingLayout;
import com.youth.banner.Banner;

public abstract class ActivityGoodsReviewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView dataAndSpec;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ReviewNumIndicator numberIndicator;

  @NonNull
  public final Banner picsBanner;

  @NonNull
  public final FrameLayout picsBannerParent;

  @NonNull
  public final TextView reviewContent;

  @NonNull
  public final RecyclerView reviewsRecycleList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel. It stays null
   * until a model is set.
   */
  @Bindable
  protected GoodsReviewsVM mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass watches. Each view is stored once
   * here, and the final fields keep it for the life of the binding.
   */
  protected ActivityGoodsReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dataAndSpec, LoadingLayout loadingLayout, TextView name,
      ReviewNumIndicator numberIndicator, Banner picsBanner, FrameLayout picsBannerParent,
      TextView reviewContent, RecyclerView reviewsRecycleList, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataAndSpec = dataAndSpec;
    this.loadingLayout = loadingLayout;
    this.name = name;
    this.numberIndicator = numberIndicator;
    this.picsBanner = picsBanner;
    this.picsBannerParent = picsBannerParent;
    this.reviewContent = reviewContent;
    this.reviewsRecycleList = reviewsRecycleList;
    this.smartRefresh = smartRefresh;
  }

  public abstract void setViewModel(@Nullable GoodsReviewsVM viewModel);

  @Nullable
  public GoodsReviewsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGoodsReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGoodsReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the reviews layout into root, attaching it only when attachToRoot is true, and
    // returns the binding for the inflated view.
    return ViewDataBinding.<ActivityGoodsReviewsBinding>inflateInternal(
        inflater, R.layout.activity_goods_reviews, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsReviewsBinding>inflateInternal(
        inflater, R.layout.activity_goods_reviews, null, false, component);
  }

  public static ActivityGoodsReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsReviewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from activity_goods_reviews, because the layout id passed
    // is fixed.
    return (ActivityGoodsReviewsBinding)bind(component, view, R.layout.activity_goods_reviews);
  }
}
