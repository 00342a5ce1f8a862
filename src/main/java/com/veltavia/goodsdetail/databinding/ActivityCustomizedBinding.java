/*
 * Gives typed access to the activity_customized layout: its LinearLayout container and a
 * CustomizedVM variable. Each inflate and bind overload resolves through ViewDataBinding with
 * R.layout.activity_customized and casts to this type. The overloads without a component use
 * DataBindingUtil's default one. The subclass implements setViewModel and fills mViewModel for
 * getViewModel.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.customized.vm.CustomizedVM;

public abstract class ActivityCustomizedBinding extends ViewDataBinding {
  /**
   * The layout's root view itself, not a child of it.
   */
  @NonNull
  public final LinearLayout container;

  @Bindable
  protected CustomizedVM mViewModel;

  /**
   * Receives the container already cast by the subclass; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityCustomizedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable CustomizedVM viewModel);

  @Nullable
  public CustomizedVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCustomizedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityCustomizedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomizedBinding>inflateInternal(inflater, R.layout.activity_customized, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityCustomizedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent; the caller attaches the returned root.
    return ViewDataBinding.<ActivityCustomizedBinding>inflateInternal(inflater, R.layout.activity_customized, null, false, component);
  }

  public static ActivityCustomizedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityCustomizedBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated activity_customized layout, that is the
    // container LinearLayout.
    return (ActivityCustomizedBinding)bind(component, view, R.layout.activity_customized);
  }
}
