package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.R;

/**
 * Binding for layout_bag_number. No views are exposed; the only variable is the bag number
 * string.
 */
public abstract class LayoutBagNumberBinding extends ViewDataBinding {
  @Bindable
  protected String mBagNumber;

  protected LayoutBagNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No observable fields are passed up, so a changed string takes effect only through
    // setBagNumber.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null or empty hides the text view with GONE. Any other string is shown as its text; for
   * example "12" is visible and reads 12.
   */
  public abstract void setBagNumber(@Nullable String bagNumber);

  @Nullable
  public String getBagNumber() {
    return mBagNumber;
  }

  @NonNull
  public static LayoutBagNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_bag_number, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBagNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view tree always comes from R.layout.layout_bag_number.
    return ViewDataBinding.<LayoutBagNumberBinding>inflateInternal(inflater, R.layout.layout_bag_number, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBagNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_bag_number, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBagNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBagNumberBinding>inflateInternal(inflater, R.layout.layout_bag_number, null, false, component);
  }

  public static LayoutBagNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutBagNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_bag_number tree, or the cast fails.
    return (LayoutBagNumberBinding)bind(component, view, R.layout.layout_bag_number);
  }
}
