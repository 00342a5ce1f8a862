/*
 * Holds the container view and the WebVM for the activity_web_page layout, and offers the static
 * ways to obtain a binding for it. Every inflate and bind overload funnels into either
 * inflateInternal or the ViewDataBinding bind lookup with R.layout.activity_web_page. The
 * overloads without a component fill in DataBindingUtil's default. Subclasses supply setViewModel,
 * and the getter just returns the field they write.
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
 * Binding for activity_web_page.
 */
public abstract class ActivityWebPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout container;

  @Bindable
  protected com.veltavia.coreres.ui.web.vm.WebVM mViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, and it is forwarded to
   * ViewDataBinding unchanged.
   */
  protected ActivityWebPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable com.veltavia.coreres.ui.web.vm.WebVM viewModel);

  @Nullable
  public com.veltavia.coreres.ui.web.vm.WebVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params; with true the new root is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebPageBinding>inflateInternal(inflater, R.layout.activity_web_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give an unattached root, with no layout params taken from a parent.
    return ViewDataBinding.<ActivityWebPageBinding>inflateInternal(inflater, R.layout.activity_web_page, null, false, component);
  }

  public static ActivityWebPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebPageBinding)bind(component, view, R.layout.activity_web_page);
  }
}
