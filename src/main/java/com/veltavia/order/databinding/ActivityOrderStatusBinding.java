/*
 * Holds typed references to the four views of the order-status layout and to the current
 * OrderStatusVM. Static factories either inflate R.layout.activity_order_status or bind a view
 * that was already inflated from it. A concrete subclass passes in the cast views through the
 * constructor and implements setViewModel. That setter writes mViewModel, which getViewModel
 * returns unchanged.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.order.R;
import com.veltavia.order.status.vm.OrderStatusVM;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.activity_order_status: the notification tip, the tab indicator and the order pages.
 */
public abstract class ActivityOrderStatusBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout notifyTipParent;

  @NonNull
  public final ViewPager2 orderContainer;

  @NonNull
  public final MagicIndicator orderIndicator;

  @NonNull
  public final TitleHeaderBar titleBar;

  @Bindable
  protected OrderStatusVM mViewModel;

  /**
   * The local field count is how many observable fields the base class will track. The view
   * arguments come already located and cast by the subclass.
   */
  protected ActivityOrderStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout notifyTipParent,
      ViewPager2 orderContainer,
      MagicIndicator orderIndicator,
      TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notifyTipParent = notifyTipParent;
    this.orderContainer = orderContainer;
    this.orderIndicator = orderIndicator;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable OrderStatusVM viewModel);

  @Nullable
  public OrderStatusVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the parent only lends layout
    // params and the caller adds the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_order_status and returns the binding created for
    // its root.
    return ViewDataBinding.<ActivityOrderStatusBinding>inflateInternal(inflater, R.layout.activity_order_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderStatusBinding>inflateInternal(inflater, R.layout.activity_order_status, null, false, component);
  }

  public static ActivityOrderStatusBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for this layout id and view, and the result is cast to this
    // type.
    return (ActivityOrderStatusBinding)bind(component, view, R.layout.activity_order_status);
  }
}
