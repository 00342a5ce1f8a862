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
 * Binding for activity_picture_preview.
 */
public abstract class ActivityPicturePreviewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpPhotoView;

  @NonNull
  public final android.widget.TextView tvCheck;

  @NonNull
  public final android.widget.LinearLayout bottomSelectMediaParent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectMediaList;

  @NonNull
  public final android.widget.TextView chooseNumber;

  @Bindable
  protected com.veltavia.coreres.widgets.picture.preview.vm.PicturePreviewVM mViewModel;

  protected ActivityPicturePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 vpPhotoView, android.widget.TextView tvCheck, android.widget.LinearLayout bottomSelectMediaParent, androidx.recyclerview.widget.RecyclerView selectMediaList, android.widget.TextView chooseNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpPhotoView = vpPhotoView;
    this.tvCheck = tvCheck;
    this.bottomSelectMediaParent = bottomSelectMediaParent;
    this.selectMediaList = selectMediaList;
    this.chooseNumber = chooseNumber;
  }

  public abstract void setViewModel(@Nullable com.veltavia.coreres.widgets.picture.preview.vm.PicturePreviewVM viewModel);

  @Nullable
  public com.veltavia.coreres.widgets.picture.preview.vm.PicturePreviewVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicturePreviewBinding>inflateInternal(inflater, R.layout.activity_picture_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicturePreviewBinding>inflateInternal(inflater, R.layout.activity_picture_preview, null, false, component);
  }

  public static ActivityPicturePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicturePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPicturePreviewBinding)bind(component, view, R.layout.activity_picture_preview);
  }
}
