/*
 * Gives typed access to the activity_bundling layout: two FontTextView price fields, the rvList
 * RecyclerView and a BundlingVM variable. Every inflate and bind overload resolves through
 * ViewDataBinding with R.layout.activity_bundling and casts the result to this type. The shorter
 * overloads pass DataBindingUtil's default component. The subclass implements setViewModel, which
 * fills mViewModel for getViewModel.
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

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.bundling.BundlingVM;

public abstract class ActivityBundlingBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView bundlingDistancePrice;

  @NonNull
  public final FontTextView bundlingTotalPrice;

  @NonNull
  public final RecyclerView rvList;

  @Bindable
  protected BundlingVM mViewModel;

  /**
   * Fields are assigned in parameter order, so the subclass must pass the distance price, total
   * price and list in exactly that sequence.
   */
  protected ActivityBundlingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView bundlingDistancePrice,
      FontTextView bundlingTotalPrice,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bundlingDistancePrice = bundlingDistancePrice;
    this.bundlingTotalPrice = bundlingTotalPrice;
    this.rvList = rvList;
  }

  public abstract void setViewModel(@Nullable BundlingVM viewModel);

  @Nullable
  public BundlingVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBundlingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityBundlingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBundlingBinding>inflateInternal(inflater, R.layout.activity_bundling, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBundlingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityBundlingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return ViewDataBinding.<ActivityBundlingBinding>inflateInternal(inflater, R.layout.activity_bundling, null, false, component);
  }

  public static ActivityBundlingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityBundlingBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root view of an inflated activity_bundling layout.
    return (ActivityBundlingBinding)bind(component, view, R.layout.activity_bundling);
  }
}
