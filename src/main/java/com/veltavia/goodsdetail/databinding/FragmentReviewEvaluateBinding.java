/*
 * Declares the views and view-model slot for the fragment_review_evaluate layout, along with
 * factories that inflate it or wrap an existing view. It holds nine views: a loading layout, a
 * refresh layout and a recycler view, three text views, and a banner with its parent frame and a
 * number indicator. Every inflate or bind overload without a component passes the default
 * component on to the overload that works with R.layout.fragment_review_evaluate. A subclass must
 * implement setViewModel; this class only returns the stored value.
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
import com.veltavia.goodsdetail.redetail.vm.EvaluateVM;
import com.veltavia.loading.LoadingLayout;
import com.youth.banner.Banner;

public abstract class FragmentReviewEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final TextView dataAndSpec;

  @NonNull
  public final RecyclerView evaluateRecycleView;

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
  public final SmartRefreshLayout smartRefresh;

  /**
   * Bindable, so the base class may observe it. Only the subclass's setViewModel assigns it, and
   * it may be null.
   */
  @Bindable
  protected EvaluateVM mViewModel;

  /**
   * The nine views come in field-name order, from dataAndSpec to smartRefresh, and a subclass must
   * pass them in exactly that order. The fields are final, so they cannot be replaced after
   * construction.
   */
  protected FragmentReviewEvaluateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dataAndSpec, RecyclerView evaluateRecycleView,
      LoadingLayout loadingLayout, TextView name, ReviewNumIndicator numberIndicator,
      Banner picsBanner, FrameLayout picsBannerParent, TextView reviewContent,
      SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataAndSpec = dataAndSpec;
    this.evaluateRecycleView = evaluateRecycleView;
    this.loadingLayout = loadingLayout;
    this.name = name;
    this.numberIndicator = numberIndicator;
    this.picsBanner = picsBanner;
    this.picsBannerParent = picsBannerParent;
    this.reviewContent = reviewContent;
    this.smartRefresh = smartRefresh;
  }

  public abstract void setViewModel(@Nullable EvaluateVM viewModel);

  @Nullable
  public EvaluateVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReviewEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters, and attachToRoot decides whether the inflated views
    // are also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReviewEvaluateBinding>inflateInternal(inflater, R.layout.fragment_review_evaluate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReviewEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the caller must place the returned root view in a
    // hierarchy.
    return ViewDataBinding.<FragmentReviewEvaluateBinding>inflateInternal(inflater, R.layout.fragment_review_evaluate, null, false, component);
  }

  public static FragmentReviewEvaluateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReviewEvaluateBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding that the base class finds or creates for this layout id, cast to this
    // type.
    return (FragmentReviewEvaluateBinding)bind(component, view, R.layout.fragment_review_evaluate);
  }
}
