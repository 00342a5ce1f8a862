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
 * Binding for activity_take_media.
 */
public abstract class ActivityTakeMediaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imagePhoto;

  @NonNull
  public final com.veltavia.coreres.widgets.picture.player.ReviewVideoPlayer videoPlayer;

  @Bindable
  protected com.veltavia.coreres.widgets.picture.takeMedia.TakeMediaVM mViewModel;

  protected ActivityTakeMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imagePhoto, com.veltavia.coreres.widgets.picture.player.ReviewVideoPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePhoto = imagePhoto;
    this.videoPlayer = videoPlayer;
  }

  public abstract void setViewModel(@Nullable com.veltavia.coreres.widgets.picture.takeMedia.TakeMediaVM viewModel);

  @Nullable
  public com.veltavia.coreres.widgets.picture.takeMedia.TakeMediaVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTakeMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTakeMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTakeMediaBinding>inflateInternal(inflater, R.layout.activity_take_media, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTakeMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTakeMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTakeMediaBinding>inflateInternal(inflater, R.layout.activity_take_media, null, false, component);
  }

  public static ActivityTakeMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTakeMediaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTakeMediaBinding)bind(component, view, R.layout.activity_take_media);
  }
}
