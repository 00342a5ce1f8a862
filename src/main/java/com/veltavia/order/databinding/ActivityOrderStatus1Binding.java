/*
 * Gives typed access to the four views of the order-status layout and to the current
 * OrderStatus1VM. It also offers static factories that either inflate
 * R.layout.activity_order_status1 or bind a view already inflated from it. A concrete subclass
 * supplies the already-cast views through the constructor and implements setViewModel. That setter
 * writes mViewModel, which getViewModel only reads back.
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
import com.veltavia.order.status1.vm.OrderStatus1VM;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.activity_order_status1: the notification tip, the tab indicator and the order pages.
 */
public abstract class ActivityOrderStatus1Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout notifyTipParent;

  @NonNull
  public final ViewPager2 orderContainer;

  @NonNull
  public final MagicIndicator orderIndicator;

  @NonNull
  public final TitleHeaderBar titleBar;

  @Bindable
  protected OrderStatus1VM mViewModel;

  /**
   * The local field count tells the base class how many observable fields it tracks. The four
   * views arrive already found and cast by the subclass.
   */
  protected ActivityOrderStatus1Binding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setViewModel(@Nullable OrderStatus1VM viewModel);

  @Nullable
  public OrderStatus1VM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOrderStatus1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default binding component. With attachToRoot false, the parent only
    // supplies layout params and the caller adds the root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderStatus1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_order_status1 and returns the binding made for
    // its root view.
    return ViewDataBinding.<ActivityOrderStatus1Binding>inflateInternal(inflater, R.layout.activity_order_status1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderStatus1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderStatus1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderStatus1Binding>inflateInternal(inflater, R.layout.activity_order_status1, null, false, component);
  }

  public static ActivityOrderStatus1Binding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderStatus1Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id and view, and the result is cast to
    // this type.
    return (ActivityOrderStatus1Binding)bind(component, view, R.layout.activity_order_status1);
  }
}
