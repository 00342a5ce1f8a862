/*
 * Gives typed access to the fragment_navigator layout and carries a NavigatorVM. The static
 * inflate and bind methods all route to the library with R.layout.fragment_navigator. The library
 * builds the concrete subclass, which supplies the loading wrapper, navigatorRecycleList and
 * smartRefresh to the protected constructor. The view fields are final, and the model is exchanged
 * through setViewModel and getViewModel.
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
import com.veltavia.home.home.vm.NavigatorVM;
import com.veltavia.loading.LoadingLayout;

public abstract class FragmentNavigatorBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final PersistentRecyclerView navigatorRecycleList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Assigned by the subclass's setViewModel; it is null until then.
   */
  @Bindable
  protected NavigatorVM mViewModel;

  protected FragmentNavigatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, PersistentRecyclerView navigatorRecycleList,
      SmartRefreshLayout smartRefresh) {
    // The super constructor must run first; each view field is then set exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.navigatorRecycleList = navigatorRecycleList;
    this.smartRefresh = smartRefresh;
  }

  public abstract void setViewModel(@Nullable NavigatorVM viewModel);

  @Nullable
  public NavigatorVM getViewModel() {
    // Returns null until setViewModel has been called with a non-null model.
    return mViewModel;
  }

  @NonNull
  public static FragmentNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. If attachToRoot is false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_navigator and returns its binding.
    return ViewDataBinding.<FragmentNavigatorBinding>inflateInternal(inflater, R.layout.fragment_navigator, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view unattached; the caller places it.
    return ViewDataBinding.<FragmentNavigatorBinding>inflateInternal(inflater, R.layout.fragment_navigator, null, false, component);
  }

  @NonNull
  public static FragmentNavigatorBinding bind(@NonNull View view) {
    // Binds an existing view, which must be the root of a fragment_navigator layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentNavigatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library creating a FragmentNavigatorBinding for this layout id.
    return (FragmentNavigatorBinding)bind(component, view, R.layout.fragment_navigator);
  }
}
