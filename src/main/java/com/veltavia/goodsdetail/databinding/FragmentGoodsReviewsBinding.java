/*
 * Declares the views and the view-model slot for the fragment_goods_reviews layout: a title bar, a
 * paging refresh layout and a recycler view. Static inflate overloads without a component pass the
 * default component on. The one that does the work calls inflateInternal with
 * R.layout.fragment_goods_reviews. The two bind overloads wrap a view that has already been
 * inflated. A subclass fills the final view fields through the constructor and implements
 * setViewModel; getViewModel returns whatever was last stored, or null.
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
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.fragment.vm.GoodsReviewsVM;

public abstract class FragmentGoodsReviewsBinding extends ViewDataBinding {
  @NonNull
  public final PagingStateRefreshLayout pagingStateRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleHeaderBar titleBar;

  /**
   * Bindable, so the base class may observe it. The subclass's setViewModel is the only writer.
   */
  @Bindable
  protected GoodsReviewsVM mViewModel;

  /**
   * The views arrive already cast; the constructor only stores them, so their order must match the
   * subclass's call.
   */
  protected FragmentGoodsReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PagingStateRefreshLayout pagingStateRefreshLayout, RecyclerView recyclerView,
      TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagingStateRefreshLayout = pagingStateRefreshLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable GoodsReviewsVM viewModel);

  @Nullable
  public GoodsReviewsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGoodsReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives the inflated views layout parameters, and attachToRoot decides whether they
    // are also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsReviewsBinding>inflateInternal(inflater, R.layout.fragment_goods_reviews, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoodsReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<FragmentGoodsReviewsBinding>inflateInternal(inflater, R.layout.fragment_goods_reviews, null, false, component);
  }

  public static FragmentGoodsReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoodsReviewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the view and casts it to this type.
    return (FragmentGoodsReviewsBinding)bind(component, view, R.layout.fragment_goods_reviews);
  }
}
