/*
 * Declares the binding for the reviewed orders layout, exposing the StateLayout at its root, the
 * PersistentRecyclerView inside it and the ReviewedVM kept for the layout. The concrete subclass
 * implements setViewModel. All static inflate and bind overloads reach
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_reviewed. When no component is
 * given they use DataBindingUtil's default component.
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
import com.drake.statelayout.StateLayout;
import com.veltavia.coreres.widgets.nested.PersistentRecyclerView;
import com.veltavia.order.R;
import com.veltavia.order.reviewscenter.vm.ReviewedVM;

/**
 * Binding for R.layout.fragment_reviewed: the state layout at the root and the list of reviewed orders.
 */
public abstract class FragmentReviewedBinding extends ViewDataBinding {
  @NonNull
  public final PersistentRecyclerView recyclerView;

  /**
   * This is the root view of the layout itself, not a child found by id.
   */
  @NonNull
  public final StateLayout stateLayout;

  /**
   * Only setViewModel writes this field, so getViewModel yields null until a model is set.
   */
  @Bindable
  protected ReviewedVM mViewModel;

  /**
   * _localFieldCount counts the observable fields the subclass tracks, and the subclass passes 0.
   * Both views arrive already looked up from the inflated tree.
   */
  protected FragmentReviewedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PersistentRecyclerView recyclerView,
      StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  public abstract void setViewModel(@Nullable ReviewedVM viewModel);

  @Nullable
  public ReviewedVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReviewedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The inflated tree is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReviewedBinding>inflateInternal(inflater, R.layout.fragment_reviewed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReviewedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the returned root view is left detached for the caller to
    // place.
    return ViewDataBinding.<FragmentReviewedBinding>inflateInternal(inflater, R.layout.fragment_reviewed, null, false, component);
  }

  public static FragmentReviewedBinding bind(@NonNull View view) {
    // Binds an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReviewedBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_reviewed layout, and the generic result is cast to this
    // type.
    return (FragmentReviewedBinding)bind(component, view, R.layout.fragment_reviewed);
  }
}
