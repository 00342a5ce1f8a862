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

import com.drake.brv.PageRefreshLayout;
import com.veltavia.order.R;
import com.veltavia.order.status2.fragments.vm.OrderListVM;

/**
 * This Binding class allows you to bind a layout resource file, generating only
 * a single binding instance for that layout
 */
public abstract class FragmentOrderListBinding extends ViewDataBinding {

  /**
   * The page refresh layout.
   *<p>
   */
  @NonNull
  public final PageRefreshLayout pageRefreshLayout;

  /**
   * The recycler view.
   *<p>
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view model.
   *<p>
   */
  @Bindable
  protected OrderListVM mViewModel;


  /**
   * Creates the binding for the given root view and its views.
   */
  protected FragmentOrderListBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final PageRefreshLayout pageRefreshLayout,
      @NonNull final RecyclerView recyclerView) {
    // The base class keeps _localFieldCount observable slots. Both view fields are final and
    // assigned only here, for this root.
    super(_bindingComponent, _root, _localFieldCount);
    this.pageRefreshLayout = pageRefreshLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * Return the view model.
   *
   * @return the view model.
   */
  @Nullable
  public OrderListVM getViewModel() {
    // Returns whatever setViewModel last stored, or null before any view model is set.
    return mViewModel;
  }

  /**
   * Set the view model.
   *
   * @param viewModel the view model.
   */
  public abstract void setViewModel(@Nullable OrderListVM viewModel);

  /**
   * Inflates a FragmentOrderListBinding from XML file, inflate the layout, and automatically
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
  public static FragmentOrderListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup _root, final boolean _attachToRoot,
      @NonNull final Object _bindingComponent) {
    // The cast holds only while R.layout.fragment_order_list maps to this binding type. A null
    // _root means nothing is attached, whatever _attachToRoot says.
    return (FragmentOrderListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_list, _root, _attachToRoot, _bindingComponent);
  }

  /**
   * Inflates a FragmentOrderListBinding from XML file, inflate the layout, and automatically
   * binds to views that are annotated with the {@code android:id} property.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param _root The root node of the layout.
   * @param _attachToRoot Whether to immediately attach the inflated view to the root or not.
   * @return The resulting binding.
   */
  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup _root, final boolean _attachToRoot) {
    // Uses DataBindingUtil's default component, so the outcome depends on what was registered
    // there earlier.
    return inflate(inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a FragmentOrderListBinding from XML file, inflate the layout, and automatically
   * binds to views that are annotated with the {@code android:id} property.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param _bindingComponent The bindable peer class used in the operation.
   * @return The resulting binding.
   */
  @Deprecated
  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final Object _bindingComponent) {
    // Inflates with no parent and without attaching. Adding the root view to a container is left
    // to the caller.
    return (FragmentOrderListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_list, null, false, _bindingComponent);
  }

  /**
   * Inflates a FragmentOrderListBinding from XML file, inflate the layout, and automatically
   * binds to views that are annotated with the {@code android:id} property.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The resulting binding.
   */
  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as the two-argument overload, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a FragmentOrderListBinding from XML file, using the existing root.
   *
   * @param _root The root node of the layout.
   * @param _bindingComponent The bindable peer class used in the operation.
   * @return The resulting binding.
   */
  @Deprecated
  @NonNull
  public static FragmentOrderListBinding bind(@NonNull final View _root,
      @NonNull final Object _bindingComponent) {
    // Wraps an existing view instead of inflating. The cast assumes _root was inflated from
    // R.layout.fragment_order_list.
    return (FragmentOrderListBinding)bind(_bindingComponent, _root, R.layout.fragment_order_list);
  }

  /**
   * Binds a FragmentOrderListBinding from XML file, using the existing root.
   *
   * @param _root The root node of the layout.
   * @return The resulting binding.
   */
  @NonNull
  public static FragmentOrderListBinding bind(@NonNull final View _root) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }
}
