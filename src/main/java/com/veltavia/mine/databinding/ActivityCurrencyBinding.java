/*
 * Declares the typed binding for activity_currency. It has public final LoadingLayout,
 * RecyclerView and TitleHeaderBar fields, plus a bindable CurrencyVM that a subclass sets through
 * setViewModel. Overloads without a component fetch DataBindingUtil's default component and
 * forward to the deprecated overloads. Those pass R.layout.activity_currency to ViewDataBinding
 * and cast the result to this class.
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
import com.veltavia.mine.account.vm.CurrencyVM;

public abstract class ActivityCurrencyBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setViewModel is called, so getViewModel may return null.
   */
  @Bindable
  protected CurrencyVM mViewModel;

  @NonNull
  public final TitleHeaderBar titleBar;

  /**
   * The views come in already found; the constructor just stores them and passes _localFieldCount
   * up to the parent.
   */
  protected ActivityCurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, RecyclerView recyclerView, TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable CurrencyVM viewModel);

  @Nullable
  public CurrencyVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params. With attachToParent true, the root is also added to
    // parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ActivityCurrencyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_currency, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component. The root is built without a parent and left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityCurrencyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_currency, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityCurrencyBinding bind(@NonNull View view) {
    // For a view already inflated from activity_currency; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCurrencyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the library which binding to create or return for view. The result is
    // then cast to this class.
    return (ActivityCurrencyBinding)bind(bindingComponent, view, R.layout.activity_currency);
  }
}
