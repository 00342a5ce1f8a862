/*
 * Declares the typed binding for the product label layout. It exposes one FontTextView,
 * productLabel, and has no bindable variables. Each inflate overload passes layout_detail_label to
 * the data binding library's inflateInternal, and each bind overload goes through the library's
 * bind, which picks the binding class from that layout id. The overloads without a component fill
 * in the library's default one.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.goodsdetail.R;

public abstract class LayoutDetailLabelBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView productLabel;

  /**
   * The view comes from the subclass's mapped slots; the local field count is how many observables
   * that subclass watches.
   */
  protected LayoutDetailLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView productLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productLabel = productLabel;
  }

  @NonNull
  public static LayoutDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LayoutDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated label.
    return ViewDataBinding.<LayoutDetailLabelBinding>inflateInternal(inflater, R.layout.layout_detail_label, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDetailLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LayoutDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params are set only once the label is added to a container.
    return ViewDataBinding.<LayoutDetailLabelBinding>inflateInternal(inflater, R.layout.layout_detail_label, null, false, component);
  }

  public static LayoutDetailLabelBinding bind(@NonNull View view) {
    // Binds an existing label root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutDetailLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is a layout_detail_label root, since the library chooses the
    // class from that id.
    return (LayoutDetailLabelBinding)bind(component, view, R.layout.layout_detail_label);
  }
}
