/*
 * Typed binding for the activity_base_web_pay layout that exposes its container FrameLayout and a
 * BaseWebPayVM variable. Every static inflate and bind helper ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. The forms without a component
 * argument pass DataBindingUtil's default component. The concrete subclass supplies setViewModel.
 */
package com.veltavia.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.pay.R;
import com.veltavia.pay.base.vm.BaseWebPayVM;

public abstract class ActivityBaseWebPayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @Bindable
  protected BaseWebPayVM mViewModel;

  protected ActivityBaseWebPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable BaseWebPayVM viewModel);

  @Nullable
  public BaseWebPayVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBaseWebPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseWebPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and attachToRoot decides whether the inflated view is added
    // to it.
    return ViewDataBinding.<ActivityBaseWebPayBinding>inflateInternal(inflater, R.layout.activity_base_web_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseWebPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseWebPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityBaseWebPayBinding>inflateInternal(inflater, R.layout.activity_base_web_pay, null, false, component);
  }

  public static ActivityBaseWebPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseWebPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of activity_base_web_pay for the cast to hold.
    return (ActivityBaseWebPayBinding)bind(component, view, R.layout.activity_base_web_pay);
  }
}
