/*
 * Declares the typed binding for the activity_coupons_list layout. It has public final fields for
 * the ViewPager2, MagicIndicator and TitleHeaderBar, plus a bindable CouponsListVM slot that a
 * subclass fills through setViewModel. Each inflate and bind overload without a component fetches
 * DataBindingUtil's default component and delegates to the deprecated overload. That overload
 * hands R.layout.activity_coupons_list to ViewDataBinding and casts the result to this type.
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
import androidx.viewpager2.widget.ViewPager2;

import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.mine.R;
import com.veltavia.mine.coupons.vm.CouponsListVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityCouponsListBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 couponsContent;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * Written only by a subclass's setViewModel, so it stays null until then. getViewModel returns
   * it as is.
   */
  @Bindable
  protected CouponsListVM mViewModel;

  @NonNull
  public final TitleHeaderBar titleBar;

  /**
   * The views arrive already found by the subclass, and this class only stores them. The count
   * goes to the parent as the number of observable fields.
   */
  protected ActivityCouponsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 couponsContent, MagicIndicator indicator, TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponsContent = couponsContent;
    this.indicator = indicator;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable CouponsListVM viewModel);

  @Nullable
  public CouponsListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCouponsListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCouponsListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // parent supplies the layout params for the new root. With attachToParent true, the root is
    // also added to parent.
    return (ActivityCouponsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_coupons_list, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityCouponsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCouponsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the root is returned detached, with no layout params from a
    // container.
    return (ActivityCouponsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_coupons_list, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityCouponsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCouponsListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that was already inflated from this layout, then casts the binding the library
    // returns.
    return (ActivityCouponsListBinding)bind(bindingComponent, view, R.layout.activity_coupons_list);
  }
}
