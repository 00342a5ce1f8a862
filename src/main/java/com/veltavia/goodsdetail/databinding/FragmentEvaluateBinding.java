/*
 * Declares the typed view handles and the view-model slot for the fragment_evaluate layout, plus
 * static factories that inflate or wrap that layout. Each overload without a component passes the
 * default component on to its deprecated twin. That twin calls inflateInternal, or the base bind,
 * with R.layout.fragment_evaluate. Subclasses receive the three views through the constructor and
 * implement setViewModel; this class only returns the stored value.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.coreres.widgets.nested.PersistentRecyclerView;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.evaluate.vm.EvaluateVM;
import com.veltavia.loading.LoadingLayout;

public abstract class FragmentEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final PersistentRecyclerView evaluateRecycleView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Marked bindable so the base class can treat it as an observable property. Only the subclass's
   * setViewModel writes it, and the value may be null.
   */
  @Bindable
  protected EvaluateVM mViewModel;

  /**
   * _localFieldCount sets how many observable fields the base class tracks; the subclass shown
   * passes 0.
   */
  protected FragmentEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PersistentRecyclerView evaluateRecycleView, LoadingLayout loadingLayout,
      SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evaluateRecycleView = evaluateRecycleView;
    this.loadingLayout = loadingLayout;
    this.smartRefresh = smartRefresh;
  }

  public abstract void setViewModel(@Nullable EvaluateVM viewModel);

  @Nullable
  public EvaluateVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters, and when attachToRoot is true the inflated views are
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEvaluateBinding>inflateInternal(inflater, R.layout.fragment_evaluate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned views are detached and carry no parent
    // layout parameters.
    return ViewDataBinding.<FragmentEvaluateBinding>inflateInternal(inflater, R.layout.fragment_evaluate, null, false, component);
  }

  public static FragmentEvaluateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEvaluateBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the base bind returns for this layout id to this type.
    return (FragmentEvaluateBinding)bind(component, view, R.layout.fragment_evaluate);
  }
}
