/*
 * Typed binding for the activity_stripe1 layout, exposing its MagicIndicator, TitleHeaderBar and
 * ViewPager2 views and a StripeVM1 variable. The static inflate and bind helpers all pass the
 * activity_stripe1 layout id to ViewDataBinding. The shorter forms fill in DataBindingUtil's
 * default component. The concrete subclass implements setViewModel.
 */
package com.veltavia.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.pay.R;
import com.veltavia.pay.stripe.vm.StripeVM1;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityStripe1Binding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TitleHeaderBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected StripeVM1 mViewModel;

  protected ActivityStripe1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, TitleHeaderBar titleBar, ViewPager2 viewPager) {
    // The local field count is handed straight to ViewDataBinding; the three views are then kept
    // as final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable StripeVM1 viewModel);

  @Nullable
  public StripeVM1 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStripe1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripe1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, which also supplies the
    // layout params.
    return ViewDataBinding.<ActivityStripe1Binding>inflateInternal(inflater, R.layout.activity_stripe1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStripe1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripe1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityStripe1Binding>inflateInternal(inflater, R.layout.activity_stripe1, null, false, component);
  }

  public static ActivityStripe1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStripe1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_stripe1 for the cast to hold.
    return (ActivityStripe1Binding)bind(component, view, R.layout.activity_stripe1);
  }
}
