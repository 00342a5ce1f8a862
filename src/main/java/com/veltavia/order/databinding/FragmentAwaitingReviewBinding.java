package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drake.statelayout.StateLayout;
import com.veltavia.coreres.widgets.nested.PersistentRecyclerView;
import com.veltavia.order.R;
import com.veltavia.order.reviewscenter.vm.AwaitingReviewVM;

/**
 * This Binding class allows you to bind a layout resource file, generating only
 * a single binding instance for that layout
 */
public abstract class FragmentAwaitingReviewBinding extends ViewDataBinding {

  /**
   * The recycler view.
   *<p>
   */
  @NonNull
  public final PersistentRecyclerView recyclerView;

  /**
   * The state layout.
   *<p>
   */
  @NonNull
  public final StateLayout stateLayout;

  /**
   * The view model.
   *<p>
   */
  @Bindable
  protected AwaitingReviewVM mViewModel;


  /**
   * Creates the binding for the given root view and its views.
   */
  protected FragmentAwaitingReviewBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final PersistentRecyclerView recyclerView, @NonNull final StateLayout stateLayout) {
    // The base class keeps _localFieldCount observable slots. Both view fields are final and set
    // only here, for this root.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  /**
   * Return the view model.
   *
   * @return the view model.
   */
  @Nullable
  public AwaitingReviewVM getViewModel() {
    // Returns whatever setViewModel last stored, or null if nothing was set.
    return mViewModel;
  }

  /**
   * Set the view model.
   *
   * @param viewModel the view model.
   */
  public abstract void setViewModel(@Nullable AwaitingReviewVM viewModel);

  /**
   * Inflates a FragmentAwaitingReviewBinding from XML file, inflate the layout, and automatically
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
  public static FragmentAwaitingReviewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup _root, final boolean _attachToRoot,
      @NonNull final Object _bindingComponent) {
    // The cast holds only while R.layout.fragment_awaiting_review maps to this binding type. With
    // a null _root, nothing is attached, whatever _attachToRoot says.
    return (FragmentAwaitingReviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_awaiting_review, _root, _attachToRoot, _bindingComponent);
  }

  /**
   * Inflates a FragmentAwaitingReviewBinding from XML file, inflate the layout, and automatically
   * binds to views that are annotated with the {@code android:id} property.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param _root The root node of the layout.
   * @param _attachToRoot Whether to immediately attach the inflated view to the root or not.
   * @return The resulting binding.
   */
  @NonNull
  public static FragmentAwaitingReviewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup _root, final boolean _attachToRoot) {
    // Uses DataBindingUtil's default component, so the result depends on what was registered there
    // before this call.
    return inflate(inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a FragmentAwaitingReviewBinding from XML file, inflate the layout, and automatically
   * binds to views that are annotated with the {@code android:id} property.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param _bindingComponent The bindable peer class used in the operation.
   * @return The resulting binding.
   */
  @Deprecated
  @NonNull
  public static FragmentAwaitingReviewBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the root view into a
    // container.
    return (FragmentAwaitingReviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_awaiting_review, null, false, _bindingComponent);
  }

  /**
   * Inflates a FragmentAwaitingReviewBinding from XML file, inflate the layout, and automatically
   * binds to views that are annotated with the {@code android:id} property.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The resulting binding.
   */
  @NonNull
  public static FragmentAwaitingReviewBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as the two-argument overload, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a FragmentAwaitingReviewBinding from XML file, using the existing root.
   *
   * @param _root The root node of the layout.
   * @param _bindingComponent The bindable peer class used in the operation.
   * @return The resulting binding.
   */
  @Deprecated
  @NonNull
  public static FragmentAwaitingReviewBinding bind(@NonNull final View _root,
      @NonNull final Object _bindingComponent) {
    // Wraps an existing view rather than inflating one. The cast assumes _root came from
    // R.layout.fragment_awaiting_review.
    return (FragmentAwaitingReviewBinding)bind(_bindingComponent, _root, R.layout.fragment_awaiting_review);
  }

  /**
   * Binds a FragmentAwaitingReviewBinding from XML file, using the existing root.
   *
   * @param _root The root node of the layout.
   * @return The resulting binding.
   */
  @NonNull
  public static FragmentAwaitingReviewBinding bind(@NonNull final View _root) {
    // Uses the default component, like the inflate overloads without one.
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }
}
