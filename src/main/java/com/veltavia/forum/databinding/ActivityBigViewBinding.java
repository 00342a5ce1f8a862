/*
 * Gives typed access to the activity_big_view layout: a banner and a title bar view, plus a slot
 * for a BigViewVM. The static inflate and bind methods all end in ViewDataBinding.inflateInternal
 * or bind with R.layout.activity_big_view. The object they return is the concrete subclass, which
 * fills these view fields and decides what setting the view model does. Callers therefore obtain
 * an instance through a factory rather than by constructing one.
 */
package com.veltavia.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.forum.R;
import com.veltavia.forum.bigview.vm.BigViewVM;
import com.youth.banner.Banner;

public abstract class ActivityBigViewBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final TitleHeaderBar titleBar;

  @Bindable
  protected BigViewVM mViewModel;

  /**
   * The subclass finds both views in the inflated tree and passes them here, so the fields are
   * fixed once construction ends.
   */
  protected ActivityBigViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.titleBar = titleBar;
  }

  /**
   * The subclass defines whether storing a model schedules a rebind; until the first call,
   * getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable BigViewVM viewModel);

  @Nullable
  public BigViewVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default DataBindingComponent; with attachToRoot
    // true the new layout is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBigViewBinding>inflateInternal(inflater, R.layout.activity_big_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBigViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left detached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBigViewBinding>inflateInternal(inflater, R.layout.activity_big_view, null, false, component);
  }

  public static ActivityBigViewBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_big_view instead of inflating a fresh
    // copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBigViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBigViewBinding)bind(component, view, R.layout.activity_big_view);
  }
}
