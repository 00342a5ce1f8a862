/*
 * Gives typed access to the activity_ar_watch layout, which exposes no view fields, only an
 * ArWatchVM variable. All inflate and bind overloads resolve through ViewDataBinding with
 * R.layout.activity_ar_watch and cast the result to this type. The overloads without a component
 * pass DataBindingUtil's default one. The concrete subclass implements setViewModel and fills
 * mViewModel for getViewModel.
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

import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.arwatch.vm.ArWatchVM;

public abstract class ActivityArWatchBinding extends ViewDataBinding {
  @Bindable
  protected ArWatchVM mViewModel;

  /**
   * Takes no views because the layout has no id-mapped views to expose.
   */
  protected ActivityArWatchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ArWatchVM viewModel);

  @Nullable
  public ArWatchVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityArWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityArWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArWatchBinding>inflateInternal(inflater, R.layout.activity_ar_watch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityArWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout parameters.
    return ViewDataBinding.<ActivityArWatchBinding>inflateInternal(inflater, R.layout.activity_ar_watch, null, false, component);
  }

  public static ActivityArWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityArWatchBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated activity_ar_watch layout.
    return (ActivityArWatchBinding)bind(component, view, R.layout.activity_ar_watch);
  }
}
