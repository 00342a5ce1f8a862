/*
 * Declares the unregister screen's binding: the views it exposes, the UnregisterVM variable and
 * the ways to create an instance. Every inflate and bind overload resolves to
 * R.layout.activity_unregister. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setViewModel, which stores the view
 * model in mViewModel and refreshes the views.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.mine.R;
import com.veltavia.mine.account.vm.UnregisterVM;

public abstract class ActivityUnregisterBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView email;

  @NonNull
  public final FontTextView emailVerify;

  @NonNull
  public final TitleHeaderBar titleBar;

  @NonNull
  public final FontTextView verifyCode;

  @NonNull
  public final EditText verifyCodeInput;

  @NonNull
  public final FontTextView verifyHint;

  @Bindable
  protected UnregisterVM mViewModel;

  protected ActivityUnregisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView email, FontTextView emailVerify, TitleHeaderBar titleBar,
      FontTextView verifyCode, EditText verifyCodeInput, FontTextView verifyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailVerify = emailVerify;
    this.titleBar = titleBar;
    this.verifyCode = verifyCode;
    this.verifyCodeInput = verifyCodeInput;
    this.verifyHint = verifyHint;
  }

  /**
   * Implementations must store the view model in mViewModel so that getViewModel returns it.
   */
  public abstract void setViewModel(@Nullable UnregisterVM viewModel);

  @Nullable
  public UnregisterVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot through; with false, root is only used for layout parameters and the
    // view stays unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUnregisterBinding>inflateInternal(inflater, R.layout.activity_unregister, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned binding's
    // root itself.
    return ViewDataBinding.<ActivityUnregisterBinding>inflateInternal(inflater, R.layout.activity_unregister, null, false, component);
  }

  public static ActivityUnregisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnregisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_unregister.
    return (ActivityUnregisterBinding)bind(component, view, R.layout.activity_unregister);
  }
}
