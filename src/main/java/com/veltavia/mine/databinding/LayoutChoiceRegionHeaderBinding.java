package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.mine.R;

/**
 * Typed access to R.layout.layout_choice_region_header. The layout declares no variables, so only
 * currentCountryRegion is exposed.
 */
public abstract class LayoutChoiceRegionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView currentCountryRegion;

  protected LayoutChoiceRegionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView currentCountryRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentCountryRegion = currentCountryRegion;
  }

  @NonNull
  public static LayoutChoiceRegionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChoiceRegionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<LayoutChoiceRegionHeaderBinding>inflateInternal(inflater, R.layout.layout_choice_region_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChoiceRegionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChoiceRegionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no container layout params apply and the caller must attach the
    // returned root view.
    return ViewDataBinding.<LayoutChoiceRegionHeaderBinding>inflateInternal(inflater, R.layout.layout_choice_region_header, null, false, component);
  }

  public static LayoutChoiceRegionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChoiceRegionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_choice_region_header layout.
    return (LayoutChoiceRegionHeaderBinding)bind(component, view, R.layout.layout_choice_region_header);
  }
}
