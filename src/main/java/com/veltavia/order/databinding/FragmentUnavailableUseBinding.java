/*
 * Abstract data binding that hands out the two views of fragment_unavailable_use as final fields
 * and keeps a bindable UnavailableUseVM for a concrete subclass to fill through setViewModel.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.order.R;
import com.veltavia.order.coupons.vm.UnavailableUseVM;

/**
 * Binding for R.layout.fragment_unavailable_use: the loading layout at the root and the list of coupons that do not apply.
 */
public abstract class FragmentUnavailableUseBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @Bindable
  protected UnavailableUseVM mViewModel;

  /**
   * The subclass maps the layout's views and passes them in; _localFieldCount is how many
   * observable fields the binding watches.
   */
  protected FragmentUnavailableUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recyclerview = recyclerview;
  }

  /**
   * Storing the model and scheduling a rebind is left to the subclass; until then getViewModel
   * returns null.
   */
  public abstract void setViewModel(@Nullable UnavailableUseVM viewModel);

  @Nullable
  public UnavailableUseVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUnavailableUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; root, when given, also supplies
    // its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnavailableUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUnavailableUseBinding>inflateInternal(inflater, R.layout.fragment_unavailable_use, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUnavailableUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnavailableUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the layout is inflated detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentUnavailableUseBinding>inflateInternal(inflater, R.layout.fragment_unavailable_use, null, false, component);
  }

  public static FragmentUnavailableUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnavailableUseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from fragment_unavailable_use; the result is cast to this
    // type.
    return (FragmentUnavailableUseBinding)bind(component, view, R.layout.fragment_unavailable_use);
  }
}
