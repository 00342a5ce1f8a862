/*
 * Declares the binding for the activity_web_app layout. It exposes a TitleBar and a LinearLayout
 * container as fields and keeps an optional WebAppVM whose setter is left to a subclass. Each
 * static inflate or bind overload hands R.layout.activity_web_app to the parent, supplying the
 * default component when none is passed.
 */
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
 * Binding for activity_web_app.
 */
public abstract class ActivityWebAppBinding extends ViewDataBinding {
  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  @NonNull
  public final android.widget.LinearLayout container;

  /**
   * Last value stored by the subclass's setViewModel, null until then.
   */
  @Bindable
  protected com.veltavia.coreres.ui.web.vm.WebAppVM mViewModel;

  /**
   * The subclass passes the title bar before the container, and _localFieldCount goes to the
   * parent for observable-field tracking.
   */
  protected ActivityWebAppBinding(Object _bindingComponent, View _root, int _localFieldCount, com.hjq.bar.TitleBar titleBar, android.widget.LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable com.veltavia.coreres.ui.web.vm.WebAppVM viewModel);

  @Nullable
  public com.veltavia.coreres.ui.web.vm.WebAppVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWebAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root.
    return ViewDataBinding.<ActivityWebAppBinding>inflateInternal(inflater, R.layout.activity_web_app, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving the result detached for the caller to place.
    return ViewDataBinding.<ActivityWebAppBinding>inflateInternal(inflater, R.layout.activity_web_app, null, false, component);
  }

  public static ActivityWebAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout.
    return (ActivityWebAppBinding)bind(component, view, R.layout.activity_web_app);
  }
}
