/*
 * Gives typed access to the fragment_navigator_web layout, whose only field is a FrameLayout named
 * container, and holds a NavigatorVM. Its inflate and bind overloads all pass
 * R.layout.fragment_navigator_web to the library, which builds the concrete subclass. The subclass
 * passes the container to the protected constructor, which stores it as a final field. The model
 * is read and written through getViewModel and the abstract setViewModel.
 */
package com.veltavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.home.R;
import com.veltavia.home.home.vm.NavigatorVM;

public abstract class FragmentNavigatorWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * Set by the subclass's setViewModel; it remains null until a model is assigned.
   */
  @Bindable
  protected NavigatorVM mViewModel;

  protected FragmentNavigatorWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    // The parent is constructed before the container is stored; the field is final and never
    // reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable NavigatorVM viewModel);

  @Nullable
  public NavigatorVM getViewModel() {
    // Null if no model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentNavigatorWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot controls whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentNavigatorWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_navigator_web and returns the binding built for it.
    return ViewDataBinding.<FragmentNavigatorWebBinding>inflateInternal(inflater, R.layout.fragment_navigator_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavigatorWebBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentNavigatorWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned view is not attached anywhere.
    return ViewDataBinding.<FragmentNavigatorWebBinding>inflateInternal(inflater, R.layout.fragment_navigator_web, null, false, component);
  }

  @NonNull
  public static FragmentNavigatorWebBinding bind(@NonNull View view) {
    // view must be the root of a fragment_navigator_web layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentNavigatorWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes this layout id yields a FragmentNavigatorWebBinding.
    return (FragmentNavigatorWebBinding)bind(component, view, R.layout.fragment_navigator_web);
  }
}
