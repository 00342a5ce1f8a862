package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.R;

/**
 * Binding for fragment_picture_preview_video.
 */
public abstract class FragmentPicturePreviewVideoBinding extends ViewDataBinding {
  @NonNull
  public final com.veltavia.coreres.widgets.picture.player.ReviewVideoPlayer videoPlayer;

  @Bindable
  protected com.veltavia.coreres.widgets.picture.preview.fragments.vm.PreviewVideoVM mViewModel;

  protected FragmentPicturePreviewVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.veltavia.coreres.widgets.picture.player.ReviewVideoPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoPlayer = videoPlayer;
  }

  public abstract void setViewModel(@Nullable com.veltavia.coreres.widgets.picture.preview.fragments.vm.PreviewVideoVM viewModel);

  @Nullable
  public com.veltavia.coreres.widgets.picture.preview.fragments.vm.PreviewVideoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPicturePreviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPicturePreviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPicturePreviewVideoBinding>inflateInternal(inflater, R.layout.fragment_picture_preview_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPicturePreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPicturePreviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPicturePreviewVideoBinding>inflateInternal(inflater, R.layout.fragment_picture_preview_video, null, false, component);
  }

  public static FragmentPicturePreviewVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPicturePreviewVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPicturePreviewVideoBinding)bind(component, view, R.layout.fragment_picture_preview_video);
  }
}
