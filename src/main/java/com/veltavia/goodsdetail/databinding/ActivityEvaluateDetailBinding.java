/*
 * Gives typed access to the eleven views of the evaluate-detail layout, along with an
 * EvaluateDetailVM that a concrete subclass binds to them. The subclass resolves the views, passes
 * them to the protected constructor and implements setViewModel. getViewModel only reads the field
 * that setViewModel writes. The factories without a component forward to the overloads that take
 * one, passing DataBindingUtil's default component. Every path ends in inflateInternal or bind,
 * always with R.layout.activity_evaluate_detail.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.coreres.banner.indicator.BannerNumIndicator;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.evaluate.vm.EvaluateDetailVM;
import com.veltavia.loading.LoadingLayout;
import com.youth.banner.Banner;

public abstract class ActivityEvaluateDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner bigBanner;

  @NonNull
  public final TextView bigDateAndSpec;

  @NonNull
  public final BannerNumIndicator bigNumberIndicator;

  @NonNull
  public final FrameLayout bigParent;

  @NonNull
  public final RecyclerView bigRecycleList;

  @NonNull
  public final TextView bigReviewContent;

  @NonNull
  public final TextView bigUserName;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recycleList;

  @NonNull
  public final ImageView share;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @Bindable
  protected EvaluateDetailVM mViewModel;

  /**
   * _localFieldCount sets how many observable slots ViewDataBinding reserves for the subclass; the
   * views arrive already resolved and are only stored.
   */
  protected ActivityEvaluateDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner bigBanner, TextView bigDateAndSpec,
      BannerNumIndicator bigNumberIndicator, FrameLayout bigParent, RecyclerView bigRecycleList,
      TextView bigReviewContent, TextView bigUserName, LoadingLayout loadingLayout,
      RecyclerView recycleList, ImageView share, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigBanner = bigBanner;
    this.bigDateAndSpec = bigDateAndSpec;
    this.bigNumberIndicator = bigNumberIndicator;
    this.bigParent = bigParent;
    this.bigRecycleList = bigRecycleList;
    this.bigReviewContent = bigReviewContent;
    this.bigUserName = bigUserName;
    this.loadingLayout = loadingLayout;
    this.recycleList = recycleList;
    this.share = share;
    this.smartRefresh = smartRefresh;
  }

  public abstract void setViewModel(@Nullable EvaluateDetailVM viewModel);

  @Nullable
  public EvaluateDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever was set globally on DataBindingUtil and may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so no parent layout params are applied
    // and the caller attaches the returned root.
    return ViewDataBinding.<ActivityEvaluateDetailBinding>inflateInternal(inflater, R.layout.activity_evaluate_detail, null, false, component);
  }

  @NonNull
  public static ActivityEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated top view, and attachToRoot decides whether the
    // tree is also added to root.
    return ViewDataBinding.<ActivityEvaluateDetailBinding>inflateInternal(inflater, R.layout.activity_evaluate_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEvaluateDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluateDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree that must have been inflated from
    // R.layout.activity_evaluate_detail for the cast to this type to hold.
    return (ActivityEvaluateDetailBinding)bind(component, view, R.layout.activity_evaluate_detail);
  }
}
