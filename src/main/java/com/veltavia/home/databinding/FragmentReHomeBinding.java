/*
 * Gives typed access to the fragment_re_home layout and holds a ReHomeVM. It exposes eight views:
 * a Banner, two TextViews, a LinearLayout, a LoadingLayout, a RecyclerView, a SmartRefreshLayout
 * and a FrameLayout toolbar. Every static inflate and bind overload resolves through the library
 * with R.layout.fragment_re_home. The library returns a subclass that passes the found views to
 * the protected constructor in its fixed parameter order. The view fields are final, and the model
 * moves through the abstract setViewModel and through getViewModel.
 */
package com.veltavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.home.R;
import com.veltavia.home.rehome.ReHomeVM;
import com.veltavia.loading.LoadingLayout;
import com.youth.banner.Banner;

/**
 * It cannot be instantiated directly; instances come only from the library through the static
 * factories below.
 */
public abstract class FragmentReHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView bottomAction;

  @NonNull
  public final TextView bottomHint;

  @NonNull
  public final LinearLayout bottomLoginActionLayout;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView rvMultiStyleList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Assigned by a subclass's setViewModel; it is null until a model is given.
   */
  @Bindable
  protected ReHomeVM mViewModel;

  protected FragmentReHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, TextView bottomAction, TextView bottomHint,
      LinearLayout bottomLoginActionLayout, LoadingLayout loadingLayout,
      RecyclerView rvMultiStyleList, SmartRefreshLayout smartRefresh, FrameLayout toolbar) {
    // The parent must be constructed first. Each of the eight fields is then assigned once from
    // the parameter in the same position.
    super(_bindingComponent, _root, _localFieldCount);
    // A subclass must pass the views in exactly this parameter order. Swapping two views of the
    // same type, such as bottomAction and bottomHint, would compile but point each field at the
    // wrong view.
    this.banner = banner;
    this.bottomAction = bottomAction;
    this.bottomHint = bottomHint;
    this.bottomLoginActionLayout = bottomLoginActionLayout;
    this.loadingLayout = loadingLayout;
    this.rvMultiStyleList = rvMultiStyleList;
    this.smartRefresh = smartRefresh;
    this.toolbar = toolbar;
  }

  /**
   * Subclasses store the model in mViewModel so that getViewModel can return it.
   */
  public abstract void setViewModel(@Nullable ReHomeVM viewModel);

  @Nullable
  public ReHomeVM getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentReHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. If attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentReHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_re_home and returns the binding the library builds for it.
    return ViewDataBinding.<FragmentReHomeBinding>inflateInternal(inflater, R.layout.fragment_re_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentReHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view comes back detached, without layout params from a
    // parent.
    return ViewDataBinding.<FragmentReHomeBinding>inflateInternal(inflater, R.layout.fragment_re_home, null, false, component);
  }

  @NonNull
  public static FragmentReHomeBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_re_home layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentReHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library producing a FragmentReHomeBinding for this layout id.
    return (FragmentReHomeBinding)bind(component, view, R.layout.fragment_re_home);
  }
}
