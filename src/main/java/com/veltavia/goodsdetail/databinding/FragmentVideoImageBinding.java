/*
 * Gives typed access to the fragment_video_image layout: a FrameLayout container and a
 * VideoImageVM variable. Each inflate and bind overload resolves through ViewDataBinding with
 * R.layout.fragment_video_image and casts to this type. The overloads without a component use
 * DataBindingUtil's default one. The subclass implements setViewModel and fills mViewModel for
 * getViewModel.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.video.VideoImageVM;

public abstract class FragmentVideoImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @Bindable
  protected VideoImageVM mViewModel;

  /**
   * The container arrives already found and cast by the subclass; _localFieldCount goes straight
   * to ViewDataBinding.
   */
  protected FragmentVideoImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable VideoImageVM viewModel);

  @Nullable
  public VideoImageVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentVideoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoImageBinding>inflateInternal(inflater, R.layout.fragment_video_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentVideoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<FragmentVideoImageBinding>inflateInternal(inflater, R.layout.fragment_video_image, null, false, component);
  }

  public static FragmentVideoImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentVideoImageBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated fragment_video_image layout.
    return (FragmentVideoImageBinding)bind(component, view, R.layout.fragment_video_image);
  }
}
