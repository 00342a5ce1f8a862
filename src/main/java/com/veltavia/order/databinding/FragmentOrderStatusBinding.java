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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.order.R;
import com.veltavia.order.status.vm.OrderStatusVM;

/**
 * This Binding class allows you to bind a layout resource file, generating only
 * a single binding instance for that layout
 */
public abstract class FragmentOrderStatusBinding extends ViewDataBinding {

  /**
   * The loading layout.
   *<p>
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  /**
   * The order status recycle list.
   *<p>
   */
  @NonNull
  public final RecyclerView orderStatusRecycleList;

  /**
   * The smart refresh.
   *<p>
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * The view model.
   *<p>
   */
  @Bindable
  protected OrderStatusVM mViewModel;


  /**
   * Creates the binding for the given root view and its views.
   */
  protected FragmentOrderStatusBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final LoadingLayout loadingLayout,
      @NonNull final RecyclerView orderStatusRecycleList,
      @NonNull final SmartRefreshLayout smartRefresh) {
    // The base class keeps _localFieldCount observable slots. The three view fields are final and
    // set only here, so they stay tied to this root.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.orderStatusRecycleList = orderStatusRecycleList;
    this.smartRefresh = smartRefresh;
  }

  /**
   * Return the view model.
   *
   * @return the view model.
   */
  @Nullable
  public OrderStatusVM getViewModel() {
    // Returns whatever setViewModel last stored, or null if no view model has been set.
    return mViewModel;
  }

  /**
   * Set the view model.
   *
   * @param viewModel the view model.
   */
  public abstract void setViewModel(@Nullable OrderStatusVM viewModel);

  /**
   * Inflates a FragmentOrderStatusBinding from XML file, inflate the layout, and automatically
   * binds to views that are annotated with the {@code android:id} property.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param _bindingComponent The bindable peer class used in the operation.
   * @param _root The root node of the layout.
   * @param _attachToRoot Whether to immediately attach the inflated view to the root or not.
   * @return The resulting binding.
   */
  @Deprecated
  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup _root, final boolean _attachToRoot,
      @NonNull final Object _bindingComponent) {
    // The cast holds only while R.layout.fragment_order_status maps to this binding type. A null
    // _root means nothing is attached, whatever _attachToRoot says.
    return (FragmentOrderStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_status, _root, _attachToRoot, _bindingComponent);
  }

  /**
   * Inflates a FragmentOrderStatusBinding from XML file, inflate the layout, and automatically
   * binds to views that are annotated with the {@code android:id} property.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param _root The root node of the layout.
   * @param _attachToRoot Whether to immediately attach the inflated view to the root or not.
   * @return The resulting binding.
   */
  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup _root, final boolean _attachToRoot) {
    // Uses DataBindingUtil's default component, so the result depends on what was registered there
    // earlier.
    return inflate(inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a FragmentOrderStatusBinding from XML file, inflate the layout, and automatically
   * binds to views that are annotated with the {@code android:id} property.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param _bindingComponent The bindable peer class used in the operation.
   * @return The resulting binding.
   */
  @Deprecated
  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final Object _bindingComponent) {
    // Inflates with no parent and without attaching. Adding the root view to a container is up to
    // the caller.
    return (FragmentOrderStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_status, null, false, _bindingComponent);
  }

  /**
   * Inflates a FragmentOrderStatusBinding from XML file, inflate the layout, and automatically
   * binds to views that are annotated with the {@code android:id} property.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The resulting binding.
   */
  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as the two-argument overload, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a FragmentOrderStatusBinding from XML file, using the existing root.
   *
   * @param _root The root node of the layout.
   * @param _bindingComponent The bindable peer class used in the operation.
   * @return The resulting binding.
   */
  @Deprecated
  @NonNull
  public static FragmentOrderStatusBinding bind(@NonNull final View _root,
      @NonNull final Object _bindingComponent) {
    // Wraps an existing view rather than inflating. The cast assumes _root was inflated from
    // R.layout.fragment_order_status, not the similarly named fragment_order_status1.
    return (FragmentOrderStatusBinding)bind(_bindingComponent, _root, R.layout.fragment_order_status);
  }

  /**
   * Binds a FragmentOrderStatusBinding from XML file, using the existing root.
   *
   * @param _root The root node of the layout.
   * @return The resulting binding.
   */
  @NonNull
  public static FragmentOrderStatusBinding bind(@NonNull final View _root) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }
}
