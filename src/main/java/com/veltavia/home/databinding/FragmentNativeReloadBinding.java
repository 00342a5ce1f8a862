/*
 * Gives typed access to the fragment_native_reload layout: a LoadingLayout, a
 * PersistentRecyclerView and a SmartRefreshLayout, plus a NativeReloadVM slot. The inflate and
 * bind overloads pass R.layout.fragment_native_reload to the library, which returns the concrete
 * subclass. That subclass hands the located views to the protected constructor, which stores them
 * in final fields. The model moves through the abstract setViewModel, which subclasses implement,
 * and through getViewModel.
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
import com.veltavia.home.home.vm.NativeReloadVM;
import com.veltavia.loading.LoadingLayout;

public abstract class FragmentNativeReloadBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final PersistentRecyclerView recycleList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Written by the subclass's setViewModel; it stays null until a model has been given.
   */
  @Bindable
  protected NativeReloadVM mViewModel;

  protected FragmentNativeReloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, PersistentRecyclerView recycleList,
      SmartRefreshLayout smartRefresh) {
    // The parent constructor runs first, as Java requires, and the view fields are then assigned
    // once and never changed.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recycleList = recycleList;
    this.smartRefresh = smartRefresh;
  }

  public abstract void setViewModel(@Nullable NativeReloadVM viewModel);

  @Nullable
  public NativeReloadVM getViewModel() {
    // Can be null if no model has been set yet.
    return mViewModel;
  }

  @NonNull
  public static FragmentNativeReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the new view is added to
    // root or only measured against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentNativeReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_native_reload and returns the binding the library builds for it.
    return ViewDataBinding.<FragmentNativeReloadBinding>inflateInternal(inflater, R.layout.fragment_native_reload, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNativeReloadBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent variant, resolved through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentNativeReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and must be attached
    // by the caller.
    return ViewDataBinding.<FragmentNativeReloadBinding>inflateInternal(inflater, R.layout.fragment_native_reload, null, false, component);
  }

  @NonNull
  public static FragmentNativeReloadBinding bind(@NonNull View view) {
    // view must be the root of an already inflated fragment_native_reload layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentNativeReloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to a FragmentNativeReloadBinding.
    return (FragmentNativeReloadBinding)bind(component, view, R.layout.fragment_native_reload);
  }
}
