/*
 * Declares the binding for the activity_reamaze layout. It exposes the web view as a field and
 * holds an optional ReamazeVM whose setter is left to a subclass. The static inflate and bind
 * methods all end in the parent's inflateInternal or bind with this layout's resource id, using
 * the default component when none is given.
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
 * Binding for activity_reamaze.
 */
public abstract class ActivityReamazeBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView webView;

  @Bindable
  protected com.veltavia.coreres.echat.vm.ReamazeVM mViewModel;

  protected ActivityReamazeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable com.veltavia.coreres.echat.vm.ReamazeVM viewModel);

  @Nullable
  public com.veltavia.coreres.echat.vm.ReamazeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReamazeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; the four-argument overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReamazeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReamazeBinding>inflateInternal(inflater, R.layout.activity_reamaze, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReamazeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReamazeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not added to any view group.
    return ViewDataBinding.<ActivityReamazeBinding>inflateInternal(inflater, R.layout.activity_reamaze, null, false, component);
  }

  public static ActivityReamazeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReamazeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_reamaze.
    return (ActivityReamazeBinding)bind(component, view, R.layout.activity_reamaze);
  }
}
