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
 * Binding for fragment_picture_preview_image.
 */
public abstract class FragmentPicturePreviewImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imagePhoto;

  @Bindable
  protected com.veltavia.coreres.widgets.picture.preview.fragments.vm.PreviewImageVM mViewModel;

  protected FragmentPicturePreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imagePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePhoto = imagePhoto;
  }

  public abstract void setViewModel(@Nullable com.veltavia.coreres.widgets.picture.preview.fragments.vm.PreviewImageVM viewModel);

  @Nullable
  public com.veltavia.coreres.widgets.picture.preview.fragments.vm.PreviewImageVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPicturePreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPicturePreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPicturePreviewImageBinding>inflateInternal(inflater, R.layout.fragment_picture_preview_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPicturePreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPicturePreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPicturePreviewImageBinding>inflateInternal(inflater, R.layout.fragment_picture_preview_image, null, false, component);
  }

  public static FragmentPicturePreviewImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPicturePreviewImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPicturePreviewImageBinding)bind(component, view, R.layout.fragment_picture_preview_image);
  }
}
