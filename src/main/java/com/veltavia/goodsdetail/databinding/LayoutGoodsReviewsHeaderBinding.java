/*
 * Declares the binding for the reviews header layout: two TextView fields, all and withPhoto, plus
 * three bindable values, a GoodsReviewsVM and two strings. Each value has an abstract setter left
 * to a subclass and a getter that returns the stored field. The static inflate and bind methods
 * resolve to R.layout.layout_goods_reviews_header, using the default component unless one is
 * passed.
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

import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.goodsreviews.vm.GoodsReviewsVM;

public abstract class LayoutGoodsReviewsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView all;

  @NonNull
  public final TextView withPhoto;

  @Bindable
  protected GoodsReviewsVM mViewModel;

  /**
   * mAll and mWithPhoto hold plain strings, separate from the TextView fields of the same names;
   * both stay null until set.
   */
  @Bindable
  protected String mAll;

  @Bindable
  protected String mWithPhoto;

  protected LayoutGoodsReviewsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView all, TextView withPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.withPhoto = withPhoto;
  }

  public abstract void setViewModel(@Nullable GoodsReviewsVM viewModel);

  @Nullable
  public GoodsReviewsVM getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract; the getter below returns whatever string was stored last, null included.
   */
  public abstract void setAll(@Nullable String all);

  @Nullable
  public String getAll() {
    return mAll;
  }

  public abstract void setWithPhoto(@Nullable String withPhoto);

  @Nullable
  public String getWithPhoto() {
    return mWithPhoto;
  }

  @NonNull
  public static LayoutGoodsReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path uses the fixed layout id, so this class binds only
    // layout_goods_reviews_header.
    return ViewDataBinding.<LayoutGoodsReviewsHeaderBinding>inflateInternal(inflater, R.layout.layout_goods_reviews_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoodsReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsReviewsHeaderBinding>inflateInternal(inflater, R.layout.layout_goods_reviews_header, null, false, component);
  }

  public static LayoutGoodsReviewsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodsReviewsHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutGoodsReviewsHeaderBinding)bind(component, view, R.layout.layout_goods_reviews_header);
  }
}
