/*
 * Declares the binding for the single review image layout, exposing its ImageView and the
 * PreviewReviewVM held for it. The concrete subclass implements setViewModel. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_preview_review_image. The overloads without a component fill in
 * DataBindingUtil's default component.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.veltavia.order.R;
import com.veltavia.order.preview.fragments.vm.PreviewReviewVM;

/**
 * Binding for R.layout.fragment_preview_review_image: one review image.
 */
public abstract class FragmentPreviewReviewImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewImage;

  /**
   * This field is written only through setViewModel, and getViewModel returns it unchanged, so it
   * is null until a model is set.
   */
  @Bindable
  protected PreviewReviewVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the subclass
   * passes 0. previewImage is the view the subclass found by id.
   */
  protected FragmentPreviewReviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
  }

  public abstract void setViewModel(@Nullable PreviewReviewVM viewModel);

  @Nullable
  public PreviewReviewVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPreviewReviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout with root as the parent. The view is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviewReviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPreviewReviewImageBinding>inflateInternal(inflater, R.layout.fragment_preview_review_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreviewReviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviewReviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is created detached and without layout params
    // from a parent.
    return ViewDataBinding.<FragmentPreviewReviewImageBinding>inflateInternal(inflater, R.layout.fragment_preview_review_image, null, false, component);
  }

  public static FragmentPreviewReviewImageBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreviewReviewImageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_preview_review_image layout. The result of the generic
    // bind is cast down to this type.
    return (FragmentPreviewReviewImageBinding)bind(component, view, R.layout.fragment_preview_review_image);
  }
}
