/*
 * Declares the typed binding for activity_address_update: final fields for six views, including
 * the loading layout, scroll view, submit button and title bar, plus a bindable AddressUpdateVM
 * and static inflate and bind factories. The factories hand the layout id to ViewDataBinding,
 * which creates the concrete subclass and fills these fields through the protected constructor.
 * setViewModel stays abstract for that subclass.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.address.ScrollPositionNestedScrollView;
import com.veltavia.mine.address1.vm.AddressUpdateVM;

public abstract class ActivityAddressUpdateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final FrameLayout makeDefaultParent;

  @NonNull
  public final ScrollPositionNestedScrollView nestedScrollView;

  @NonNull
  public final FontTextView submit;

  @NonNull
  public final TitleHeaderBar titleBar;

  /**
   * Holds whatever the subclass's setViewModel stores, and may be null; getViewModel returns it
   * without a check.
   */
  @Bindable
  protected AddressUpdateVM mViewModel;

  /**
   * Receives views already resolved by the subclass, in this parameter order; any reordering here
   * must match the subclass's call.
   */
  protected ActivityAddressUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout inputContainer, LoadingLayout loadingLayout,
      FrameLayout makeDefaultParent, ScrollPositionNestedScrollView nestedScrollView,
      FontTextView submit, TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputContainer = inputContainer;
    this.loadingLayout = loadingLayout;
    this.makeDefaultParent = makeDefaultParent;
    this.nestedScrollView = nestedScrollView;
    this.submit = submit;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable AddressUpdateVM viewModel);

  @Nullable
  public AddressUpdateVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddressUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent and otherwise behaves as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityAddressUpdateBinding>inflateInternal(inflater, R.layout.activity_address_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<ActivityAddressUpdateBinding>inflateInternal(inflater, R.layout.activity_address_update, null, false, component);
  }

  public static ActivityAddressUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_address_update instead of inflating a new one.
    return (ActivityAddressUpdateBinding)bind(component, view, R.layout.activity_address_update);
  }
}
