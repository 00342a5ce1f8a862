/*
 * Exposes the id-carrying views of the deactivation-status layout and holds the UnregisterStatusVM
 * that the layout reads from. It also provides static factories that inflate the layout or bind an
 * existing view. Overloads without a component pass DataBindingUtil's default component on, and
 * the component-taking overloads hand R.layout.activity_unregister_status to ViewDataBinding. The
 * success or fail content is added to container from elsewhere; this type only holds the
 * reference.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.mine.R;
import com.veltavia.mine.account.vm.UnregisterStatusVM;

/**
 * Binding of R.layout.activity_unregister_status: the deactivation result; the success or fail part is added to container.
 */
public abstract class ActivityUnregisterStatusBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FontTextView email;

  @NonNull
  public final TitleHeaderBar titleBar;

  /**
   * Read by the subclass on each rebind. Set it only through setViewModel, so the dirty bit and
   * the rebind accompany the assignment.
   */
  @Bindable
  protected UnregisterStatusVM mViewModel;

  /**
   * Views are assigned once from the subclass's bindings array. _localFieldCount is zero here
   * because no observable is watched.
   */
  protected ActivityUnregisterStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, FontTextView email, TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.email = email;
    this.titleBar = titleBar;
  }

  /**
   * Implementations must store the view model and request a rebind, so that the email click
   * follows the new instance.
   */
  public abstract void setViewModel(@Nullable UnregisterStatusVM viewModel);

  @Nullable
  public UnregisterStatusVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUnregisterStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the view comes back unattached, and root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnregisterStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUnregisterStatusBinding>inflateInternal(inflater, R.layout.activity_unregister_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnregisterStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnregisterStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the root view gets no parent layout params until it is added
    // somewhere.
    return ViewDataBinding.<ActivityUnregisterStatusBinding>inflateInternal(inflater, R.layout.activity_unregister_status, null, false, component);
  }

  @NonNull
  public static ActivityUnregisterStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnregisterStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of R.layout.activity_unregister_status.
    return (ActivityUnregisterStatusBinding)bind(component, view, R.layout.activity_unregister_status);
  }
}
