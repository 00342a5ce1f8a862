/*
 * Gives typed access to the advert screen layout: it exposes the skip text and splash image views,
 * holds an AdvertVm reference behind an abstract setter, and offers static inflate and bind
 * factories. Every factory funnels into ViewDataBinding with R.layout.activity_advert, and the
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.veltavia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.main.R;
import com.veltavia.main.launch.vm.AdvertVm;

public abstract class ActivityAdvertBinding extends ViewDataBinding {
  /**
   * Final view references, assigned by the constructor from arguments the subclass passes in.
   */
  public final FontTextView skip;

  public final ImageView splashPic;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; null until set.
   */
  @Bindable
  protected AdvertVm mViewModel;

  protected ActivityAdvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView skip, ImageView splashPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skip = skip;
    this.splashPic = splashPic;
  }

  public abstract void setViewModel(@Nullable AdvertVm viewModel);

  @Nullable
  public AdvertVm getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated layout is added to root, following
   * LayoutInflater rules.
   */
  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdvertBinding>inflateInternal(inflater, R.layout.activity_advert, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached anywhere.
    return ViewDataBinding.<ActivityAdvertBinding>inflateInternal(inflater, R.layout.activity_advert, null, false, component);
  }

  @NonNull
  public static ActivityAdvertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; DataBinderMapperImpl accepts it only if its tag is
    // "layout/activity_advert_0" and otherwise throws IllegalArgumentException.
    return (ActivityAdvertBinding)bind(component, view, R.layout.activity_advert);
  }
}
