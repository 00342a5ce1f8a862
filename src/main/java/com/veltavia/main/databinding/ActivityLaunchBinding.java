/*
 * Holds the launch screen's banner view and its LaunchVM, and offers two ways to get one. The
 * inflate overloads parse R.layout.activity_launch through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap a root that is already inflated. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and pass to the deprecated overloads, so each path
 * ends in the same library call.
 */
package com.veltavia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.main.R;
import com.veltavia.main.launch.vm.LaunchVM;
import com.youth.banner.Banner;

/**
 * Binding for R.layout.activity_launch. Each final field is the view with the matching id.
 */
public abstract class ActivityLaunchBinding extends ViewDataBinding {
  @NonNull
  public final Banner guideBanner;

  @Bindable
  protected LaunchVM mViewModel;

  /**
   * ActivityLaunchBindingImpl calls this with the banner it cast from slot 1 of its bindings
   * array; _localFieldCount is how many observables the subclass watches, which is 0 there.
   */
  protected ActivityLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner guideBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideBanner = guideBanner;
  }

  public abstract void setViewModel(@Nullable LaunchVM viewModel);

  @Nullable
  public LaunchVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLaunchBinding>inflateInternal(inflater, R.layout.activity_launch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, nothing is attached; the caller must add
    // getRoot() to a window or view group itself.
    return ViewDataBinding.<ActivityLaunchBinding>inflateInternal(inflater, R.layout.activity_launch, null, false, component);
  }

  public static ActivityLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind asks the data-binding mapper for the binding class registered for this
    // layout id, and the result is cast back to this type.
    return (ActivityLaunchBinding)bind(component, view, R.layout.activity_launch);
  }
}
