/*
 * Gives typed access to the coupon page: a FontTextView, a LoadingLayout and a RecyclerView, plus
 * the CouponsListVM variable. The inflate overloads create the layout and bind wraps an existing
 * root view, each returning this type. The public final view fields are set once in the
 * constructor. The subclass's setViewModel stores the view model that the subclass's click
 * handling reads, and getViewModel returns it or null.
 */
package com.veltavia.mine.databinding;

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
import com.veltavia.loading.LoadingLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.coupons.vm.CouponsListVM;

/**
 * Binding of R.layout.fragment_coupons: one page of coupons.
 */
public abstract class FragmentCouponsBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView getCoupon;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recycleList;

  /**
   * Null until setViewModel runs; while it is null, the subclass gives getCoupon a null click
   * listener.
   */
  @Bindable
  protected CouponsListVM mViewModel;

  protected FragmentCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount, FontTextView getCoupon, LoadingLayout loadingLayout, RecyclerView recycleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getCoupon = getCoupon;
    this.loadingLayout = loadingLayout;
    this.recycleList = recycleList;
  }

  public abstract void setViewModel(@Nullable CouponsListVM viewModel);

  @Nullable
  public CouponsListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; a parent given with attachToRoot false only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCouponsBinding>inflateInternal(inflater, R.layout.fragment_coupons, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCouponsBinding>inflateInternal(inflater, R.layout.fragment_coupons, null, false, component);
  }

  @NonNull
  public static FragmentCouponsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouponsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCouponsBinding)bind(component, view, R.layout.fragment_coupons);
  }
}
