package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.loading.LoadingLayout;
import com.veltavia.order.R;
import com.veltavia.order.coupons.vm.AvailableUseVM;

/**
 * This Binding class allows you to bind a layout resource file, generating only
 * a single binding instance for that layout
 */
public abstract class FragmentAvailableUseBinding extends ViewDataBinding {

  /**
   * The loading layout.
   *<p>
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  /**
   * The notify tip parent.
   *<p>
   */
  @NonNull
  public final FrameLayout notifyTipParent;

  /**
   * The recyclerview.
   *<p>
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The view model.
   *<p>
   */
  @Bindable
  protected AvailableUseVM mViewModel;


  /**
   * Creates the binding for the given root view and its views.
   */
  protected FragmentAvailableUseBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount, @NonNull final LoadingLayout loadingLayout,
      @NonNull final FrameLayout notifyTipParent, @NonNull final RecyclerView recyclerview) {
    // The base class keeps _localFieldCount observable slots. The three view fields are final and
    // set only here, so they always point at the views found for this root.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.notifyTipParent = notifyTipParent;
    this.recyclerview = recyclerview;
  }

  /**
   * Return the view model.
   *
   * @return the view model.
   */
  @Nullable
  public AvailableUseVM getViewModel() {
    // Returns whatever setViewModel last stored. It is null until a view model has been set.
    return mViewModel;
  }

  /**
   * Set the view model.
   *
   * @param viewModel the view model.
   */
  public abstract void setViewModel(@Nullable AvailableUseVM viewModel);

  /**
   * Inflates a FragmentAvailableUseBinding from XML file, inflate the layout, and automatically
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
  public static FragmentAvailableUseBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup _root, final boolean _attachToRoot,
      @NonNull final Object _bindingComponent) {
    // The layout id decides which binding class is created, so this cast holds only while
    // R.layout.fragment_available_use maps to this binding type. With a null _root, nothing is
    // attached, whatever _attachToRoot says.
    return (FragmentAvailableUseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_available_use, _root, _attachToRoot, _bindingComponent);
  }

  /**
   * Inflates a FragmentAvailableUseBinding from XML file, inflate the layout, and automatically
   * binds to views that are annotated with the {@code android:id} property.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param _root The root node of the layout.
   * @param _attachToRoot Whether to immediately attach the inflated view to the root or not.
   * @return The resulting binding.
   */
  @NonNull
  public static FragmentAvailableUseBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup _root, final boolean _attachToRoot) {
    // Uses the default component held by DataBindingUtil, so the result depends on what was
    // registered there beforehand.
    return inflate(inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a FragmentAvailableUseBinding from XML file, inflate the layout, and automatically
   * binds to views that are annotated with the {@code android:id} property.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param _bindingComponent The bindable peer class used in the operation.
   * @return The resulting binding.
   */
  @Deprecated
  @NonNull
  public static FragmentAvailableUseBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final Object _bindingComponent) {
    // Inflates with no parent and without attaching. The caller must add the root view to a
    // container itself.
    return (FragmentAvailableUseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_available_use, null, false, _bindingComponent);
  }

  /**
   * Inflates a FragmentAvailableUseBinding from XML file, inflate the layout, and automatically
   * binds to views that are annotated with the {@code android:id} property.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The resulting binding.
   */
  @NonNull
  public static FragmentAvailableUseBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as the two-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a FragmentAvailableUseBinding from XML file, using the existing root.
   *
   * @param _root The root node of the layout.
   * @param _bindingComponent The bindable peer class used in the operation.
   * @return The resulting binding.
   */
  @Deprecated
  @NonNull
  public static FragmentAvailableUseBinding bind(@NonNull final View _root,
      @NonNull final Object _bindingComponent) {
    // Wraps an existing view instead of inflating a new one. The cast assumes _root was inflated
    // from R.layout.fragment_available_use.
    return (FragmentAvailableUseBinding)bind(_bindingComponent, _root, R.layout.fragment_available_use);
  }

  /**
   * Binds a FragmentAvailableUseBinding from XML file, using the existing root.
   *
   * @param _root The root node of the layout.
   * @return The resulting binding.
   */
  @NonNull
  public static FragmentAvailableUseBinding bind(@NonNull final View _root) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }
}
