/*
 * Declares the typed binding for activity_credit_card. It has public final fields for the card
 * RecyclerView, LoadingLayout and TitleHeaderBar, plus a bindable CreditCardVM slot that a
 * subclass fills through setViewModel. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones. Those hand
 * R.layout.activity_credit_card to ViewDataBinding and cast the result to this type.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.credit.vm.CreditCardVM;

public abstract class ActivityCreditCardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView creditCardList;

  @NonNull
  public final LoadingLayout loadingLayout;

  /**
   * Null until setViewModel runs; getViewModel returns it without checks.
   */
  @Bindable
  protected CreditCardVM mViewModel;

  @NonNull
  public final TitleHeaderBar titleBar;

  /**
   * The subclass looks up the views; here they are only stored, and _localFieldCount goes to the
   * parent.
   */
  protected ActivityCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView creditCardList, LoadingLayout loadingLayout, TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditCardList = creditCardList;
    this.loadingLayout = loadingLayout;
    this.titleBar = titleBar;
  }

  /**
   * Each concrete binding decides what setting the view model does.
   */
  public abstract void setViewModel(@Nullable CreditCardVM viewModel);

  @Nullable
  public CreditCardVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // A parent is required because it supplies the root's layout params. attachToParent decides
    // whether the root is also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ActivityCreditCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_credit_card, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the root is returned detached and without container layout params.
    return (ActivityCreditCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_credit_card, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityCreditCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCreditCardBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from activity_credit_card and casts the result to this type.
    return (ActivityCreditCardBinding)bind(bindingComponent, view, R.layout.activity_credit_card);
  }
}
