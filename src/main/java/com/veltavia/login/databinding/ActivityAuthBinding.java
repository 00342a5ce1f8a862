/*
 * The static inflate overloads build the activity_auth layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view already inflated from that layout;
 * all of them return the concrete binding as this abstract type. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent.
 */
package com.veltavia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.veltavia.coreres.widgets.emailauto.EmailAutoCompleteTextView;
import com.veltavia.login.R;
import com.veltavia.login.auth.vm.AuthViewModel;

/**
 * Exposes the activity_auth views by ID and holds the AuthViewModel that the subclass's
 * setViewModel stores and schedules for binding.
 */
public abstract class ActivityAuthBinding extends ViewDataBinding {
  @NonNull
  public final TextView continueAsGuest;

  @NonNull
  public final TextView protocolRules;

  @NonNull
  public final EmailAutoCompleteTextView userEmail;

  @NonNull
  public final TextInputLayout userEmailParent;

  @Bindable
  protected AuthViewModel mViewModel;

  /**
   * The views arrive in the order continueAsGuest, protocolRules, userEmail, userEmailParent, so a
   * subclass must cast its slots to match this order.
   */
  protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView continueAsGuest, TextView protocolRules, EmailAutoCompleteTextView userEmail,
      TextInputLayout userEmailParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueAsGuest = continueAsGuest;
    this.protocolRules = protocolRules;
    this.userEmail = userEmail;
    this.userEmailParent = userEmailParent;
  }

  /**
   * Accepts null; getViewModel returns whatever was last stored, or null before any call.
   */
  public abstract void setViewModel(@Nullable AuthViewModel viewModel);

  @Nullable
  public AuthViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is left
    // detached.
    return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout params from a container.
    return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, null, false, component);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_auth inflation so that the result casts to this
    // type.
    return (ActivityAuthBinding)bind(component, view, R.layout.activity_auth);
  }
}
