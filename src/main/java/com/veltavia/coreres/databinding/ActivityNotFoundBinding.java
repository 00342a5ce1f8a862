/*
 * Abstract binding for activity_not_found exposing a nullable NotFoundVM and static ways to create
 * it. Component-free inflate and bind calls substitute DataBindingUtil's default component and go
 * through the deprecated overloads. Those overloads give the layout id to ViewDataBinding so it
 * can construct the matching concrete subclass, and setViewModel is left to that subclass.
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
 * Binding for activity_not_found.
 */
public abstract class ActivityNotFoundBinding extends ViewDataBinding {
  /**
   * Holds whatever setViewModel last received, null included.
   */
  @Bindable
  protected com.veltavia.coreres.ui.notfound.vm.NotFoundVM mViewModel;

  protected ActivityNotFoundBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.veltavia.coreres.ui.notfound.vm.NotFoundVM viewModel);

  @Nullable
  public com.veltavia.coreres.ui.notfound.vm.NotFoundVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false the view is returned unattached and root only informs its layout
    // parameters.
    return ViewDataBinding.<ActivityNotFoundBinding>inflateInternal(inflater, R.layout.activity_not_found, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the returned view is unattached and its root lacks container layout
    // parameters.
    return ViewDataBinding.<ActivityNotFoundBinding>inflateInternal(inflater, R.layout.activity_not_found, null, false, component);
  }

  public static ActivityNotFoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotFoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to views inflated elsewhere from activity_not_found instead of inflating
    // new ones.
    return (ActivityNotFoundBinding)bind(component, view, R.layout.activity_not_found);
  }
}
