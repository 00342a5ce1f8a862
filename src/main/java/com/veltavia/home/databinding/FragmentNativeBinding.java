/*
 * Gives typed access to the views of the fragment_native layout and holds the NativeVM set on it.
 * Every static inflate and bind overload ends in a library call keyed by R.layout.fragment_native.
 * The library then builds the concrete subclass, which fills the three final view fields through
 * the protected constructor. Callers read loadingLayout, recycleList and smartRefresh directly,
 * and pass the model in and out through setViewModel and getViewModel.
 */
package com.veltavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.coreres.widgets.nested.PersistentRecyclerView;
import com.veltavia.home.R;
import com.veltavia.home.home.vm.NativeVM;
import com.veltavia.loading.LoadingLayout;

public abstract class FragmentNativeBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final PersistentRecyclerView recycleList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Holds the model that subclasses assign in setViewModel; it stays null until a model is set.
   */
  @Bindable
  protected NativeVM mViewModel;

  protected FragmentNativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, PersistentRecyclerView recycleList,
      SmartRefreshLayout smartRefresh) {
    // The superclass must be built before the fields are set; the view references are final, so
    // they stay fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recycleList = recycleList;
    this.smartRefresh = smartRefresh;
  }

  public abstract void setViewModel(@Nullable NativeVM viewModel);

  @Nullable
  public NativeVM getViewModel() {
    // May return null, since the model is never set in the constructor.
    return mViewModel;
  }

  @NonNull
  public static FragmentNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component; when attachToRoot is true, the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_native and returns the binding the library creates for its root view.
    return ViewDataBinding.<FragmentNativeBinding>inflateInternal(inflater, R.layout.fragment_native, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as the three-argument form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view is left detached and gets no layout params from a
    // parent, so the caller must add it somewhere.
    return ViewDataBinding.<FragmentNativeBinding>inflateInternal(inflater, R.layout.fragment_native, null, false, component);
  }

  @NonNull
  public static FragmentNativeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_native layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentNativeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding of this type for this layout id.
    return (FragmentNativeBinding)bind(component, view, R.layout.fragment_native);
  }
}
