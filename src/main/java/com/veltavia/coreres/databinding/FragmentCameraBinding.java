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
 * Binding for fragment_camera.
 */
public abstract class FragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final com.otaliastudios.cameraview.CameraView cameraView;

  @NonNull
  public final android.widget.TextView duration;

  @NonNull
  public final android.widget.ImageView changeFacing;

  @NonNull
  public final android.widget.FrameLayout captureContainer;

  @Bindable
  protected com.veltavia.coreres.widgets.picture.fragments.vm.CameraVM mViewModel;

  protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount, com.otaliastudios.cameraview.CameraView cameraView, android.widget.TextView duration, android.widget.ImageView changeFacing, android.widget.FrameLayout captureContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.duration = duration;
    this.changeFacing = changeFacing;
    this.captureContainer = captureContainer;
  }

  public abstract void setViewModel(@Nullable com.veltavia.coreres.widgets.picture.fragments.vm.CameraVM viewModel);

  @Nullable
  public com.veltavia.coreres.widgets.picture.fragments.vm.CameraVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, null, false, component);
  }

  public static FragmentCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCameraBinding)bind(component, view, R.layout.fragment_camera);
  }
}
