/*
 * Gives typed access to the views and the ArShareVM variable of the activity_ar_share layout: the
 * share picture, its FrameLayout parent and the shareable list. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_ar_share and casts the
 * result to this type. The shorter overloads pass DataBindingUtil's default component. A subclass
 * supplies setViewModel and writes mViewModel, which getViewModel returns unchanged.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.arwatch.vm.ArShareVM;

public abstract class ActivityArShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView sharePic;

  @NonNull
  public final FrameLayout sharePicParent;

  @NonNull
  public final RecyclerView shareableRecycleList;

  @Bindable
  protected ArShareVM mViewModel;

  /**
   * The views come in already found and cast by the subclass; _localFieldCount is passed straight
   * to ViewDataBinding.
   */
  protected ActivityArShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView sharePic,
      FrameLayout sharePicParent,
      RecyclerView shareableRecycleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sharePic = sharePic;
    this.sharePicParent = sharePicParent;
    this.shareableRecycleList = shareableRecycleList;
  }

  public abstract void setViewModel(@Nullable ArShareVM viewModel);

  @Nullable
  public ArShareVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityArShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityArShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArShareBinding>inflateInternal(inflater, R.layout.activity_ar_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityArShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the returned root view is detached until the caller adds it.
    return ViewDataBinding.<ActivityArShareBinding>inflateInternal(inflater, R.layout.activity_ar_share, null, false, component);
  }

  public static ActivityArShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityArShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityArShareBinding)bind(component, view, R.layout.activity_ar_share);
  }
}
