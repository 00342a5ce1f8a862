/*
 * Declares the binding for the layout that shows one review video, exposing the
 * PreviewReviewPlayer and the PreviewReviewVM kept for it. The concrete subclass supplies
 * setViewModel. All static inflate and bind overloads lead to ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_preview_review_video. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.veltavia.order.R;
import com.veltavia.order.preview.fragments.vm.PreviewReviewVM;
import com.veltavia.order.preview.player.PreviewReviewPlayer;

/**
 * Binding for R.layout.fragment_preview_review_video: the player of one review video.
 */
public abstract class FragmentPreviewReviewVideoBinding extends ViewDataBinding {
  @NonNull
  public final PreviewReviewPlayer videoPlayer;

  /**
   * The only writer of this field is setViewModel, so getViewModel returns null until a model is
   * set.
   */
  @Bindable
  protected PreviewReviewVM mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount, meaning no observable fields, and passes the
   * player view it looked up by id.
   */
  protected FragmentPreviewReviewVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PreviewReviewPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoPlayer = videoPlayer;
  }

  public abstract void setViewModel(@Nullable PreviewReviewVM viewModel);

  @Nullable
  public PreviewReviewVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPreviewReviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies the parent. The inflated view joins root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviewReviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPreviewReviewVideoBinding>inflateInternal(inflater, R.layout.fragment_preview_review_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreviewReviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviewReviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view
    // wherever it is needed.
    return ViewDataBinding.<FragmentPreviewReviewVideoBinding>inflateInternal(inflater, R.layout.fragment_preview_review_video, null, false, component);
  }

  public static FragmentPreviewReviewVideoBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreviewReviewVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_preview_review_video layout, and the generic binding
    // returned is cast to this type.
    return (FragmentPreviewReviewVideoBinding)bind(component, view, R.layout.fragment_preview_review_video);
  }
}
