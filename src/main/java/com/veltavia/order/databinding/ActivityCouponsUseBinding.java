/*
 * Declares typed references to the coupons screen's tab indicator, toolbar and ViewPager2, plus
 * factory methods that inflate or bind the coupons layout for a CouponsUseVM. Each factory passes
 * the layout id to the data binding runtime, which builds the concrete subclass that fills the
 * three view fields. The view model is attached afterwards through setViewModel, and getViewModel
 * returns null until then.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.veltavia.core.widgets.toolbar.NavigationBar;
import com.veltavia.order.R;
import com.veltavia.order.coupons.vm.CouponsUseVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityCouponsUseBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final NavigationBar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected CouponsUseVM mViewModel;

  /**
   * The three views arrive already found in the inflated layout; _localFieldCount tells the
   * runtime how many observable fields the subclass watches.
   */
  protected ActivityCouponsUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, NavigationBar toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * Left to the concrete subclass, which stores the model in mViewModel for getViewModel to
   * return.
   */
  public abstract void setViewModel(@Nullable CouponsUseVM viewModel);

  @Nullable
  public CouponsUseVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCouponsUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCouponsUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the coupons layout by its id and returns the binding the runtime creates for it.
    return ViewDataBinding.<ActivityCouponsUseBinding>inflateInternal(inflater, R.layout.activity_coupons_use, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponsUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCouponsUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned unattached and without parent layout parameters.
    return ViewDataBinding.<ActivityCouponsUseBinding>inflateInternal(inflater, R.layout.activity_coupons_use, null, false, component);
  }

  public static ActivityCouponsUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCouponsUseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the runtime pick the binding class, which makes the cast hold; the view
    // must be the root of that layout.
    return (ActivityCouponsUseBinding)bind(component, view, R.layout.activity_coupons_use);
  }
}
