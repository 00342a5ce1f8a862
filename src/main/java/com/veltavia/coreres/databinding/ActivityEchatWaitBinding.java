/*
 * Abstract binding for activity_echat_wait carrying a nullable EChatWaitVM for the layout's
 * expressions. The inflate and bind entry points without a component fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those overloads pass
 * R.layout.activity_echat_wait to ViewDataBinding so the matching concrete subclass is built, and
 * that subclass implements setViewModel.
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
 * Binding for activity_echat_wait.
 */
public abstract class ActivityEchatWaitBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs, and getViewModel returns it as is.
   */
  @Bindable
  protected com.veltavia.coreres.echat.vm.EChatWaitVM mViewModel;

  protected ActivityEchatWaitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.veltavia.coreres.echat.vm.EChatWaitVM viewModel);

  @Nullable
  public com.veltavia.coreres.echat.vm.EChatWaitVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEchatWaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEchatWaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only shapes its
    // layout parameters.
    return ViewDataBinding.<ActivityEchatWaitBinding>inflateInternal(inflater, R.layout.activity_echat_wait, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEchatWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEchatWaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent and false means the result is detached and its root has no parent-derived
    // layout parameters.
    return ViewDataBinding.<ActivityEchatWaitBinding>inflateInternal(inflater, R.layout.activity_echat_wait, null, false, component);
  }

  public static ActivityEchatWaitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEchatWaitBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds around an existing view hierarchy rather than creating one, so the view should be
    // inflated from activity_echat_wait.
    return (ActivityEchatWaitBinding)bind(component, view, R.layout.activity_echat_wait);
  }
}
