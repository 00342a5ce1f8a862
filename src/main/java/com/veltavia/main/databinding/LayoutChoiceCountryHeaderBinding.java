/*
 * Binding base for layout_choice_country_header, exposing its one id'd text view,
 * currentCountryRegion. The static inflate and bind factories mirror those of the other layout
 * bindings: the overloads without a component fill in DataBindingUtil.getDefaultComponent(). The
 * overloads that take a component call ViewDataBinding with R.layout.layout_choice_country_header
 * and return the concrete subclass.
 */
package com.veltavia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.main.R;

public abstract class LayoutChoiceCountryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView currentCountryRegion;

  /**
   * The subclass passes in the text view it found through mapBindings, along with the local field
   * count for ViewDataBinding.
   */
  protected LayoutChoiceCountryHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView currentCountryRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentCountryRegion = currentCountryRegion;
  }

  @NonNull
  public static LayoutChoiceCountryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChoiceCountryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the header is added to root. Otherwise root
    // only provides layout params.
    return ViewDataBinding.<LayoutChoiceCountryHeaderBinding>inflateInternal(inflater, R.layout.layout_choice_country_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChoiceCountryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChoiceCountryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<LayoutChoiceCountryHeaderBinding>inflateInternal(inflater, R.layout.layout_choice_country_header, null, false, component);
  }

  public static LayoutChoiceCountryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChoiceCountryHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view inflated earlier from this header layout, and casts the result to this
    // binding type.
    return (LayoutChoiceCountryHeaderBinding)bind(component, view, R.layout.layout_choice_country_header);
  }
}
