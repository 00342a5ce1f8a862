/*
 * Binding for the layout_unregister_fail layout. Its only state is an UnregisterStatusVM view
 * model, and it has no view fields because no views in the layout carry ids. Callers inflate or
 * bind through the static methods, hand over the view model with setViewModel, which the concrete
 * subclass implements, and read it back with getViewModel.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.mine.R;
import com.veltavia.mine.account.vm.UnregisterStatusVM;

public abstract class LayoutUnregisterFailBinding extends ViewDataBinding {
  @Bindable
  protected UnregisterStatusVM mViewModel;

  protected LayoutUnregisterFailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete binding; this class only declares the field and the getter.
   */
  public abstract void setViewModel(@Nullable UnregisterStatusVM viewModel);

  @Nullable
  public UnregisterStatusVM getViewModel() {
    // Returns null before the first setViewModel call, or after it has been called with null.
    return mViewModel;
  }

  @NonNull
  public static LayoutUnregisterFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has installed one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutUnregisterFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root, but the return value is still the
    // binding.
    return ViewDataBinding.<LayoutUnregisterFailBinding>inflateInternal(inflater, R.layout.layout_unregister_fail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUnregisterFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutUnregisterFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the tree detached until the caller adds it.
    return ViewDataBinding.<LayoutUnregisterFailBinding>inflateInternal(inflater, R.layout.layout_unregister_fail, null, false, component);
  }

  public static LayoutUnregisterFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutUnregisterFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a layout_unregister_fail tree.
    return (LayoutUnregisterFailBinding)bind(component, view, R.layout.layout_unregister_fail);
  }
}
