package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.photoview.PhotoView;
import com.veltavia.goodsdetail.R;

/**
 * Typed access to layout_detail_banner_image: a PhotoView held in imageParent.
 */
public abstract class LayoutDetailBannerImageBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView image;

  @NonNull
  public final FrameLayout imageParent;

  /**
   * image comes first and imageParent second. The subclass passes slots 1 and 0 in that order.
   */
  protected LayoutDetailBannerImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PhotoView image, FrameLayout imageParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageParent = imageParent;
  }

  @NonNull
  public static LayoutDetailBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses whatever component was set through DataBindingUtil.setDefaultComponent, which may be
    // null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * This method is not supposed to be called by an application.
   */
  @NonNull
  @Deprecated
  public static LayoutDetailBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent. Otherwise parent only supplies the
    // layout params.
    return ViewDataBinding.<LayoutDetailBannerImageBinding>inflateInternal(inflater, R.layout.layout_detail_banner_image, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutDetailBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * This method is not supposed to be called by an application.
   */
  @NonNull
  @Deprecated
  public static LayoutDetailBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not applied until the view is added to a
    // container.
    return ViewDataBinding.<LayoutDetailBannerImageBinding>inflateInternal(inflater, R.layout.layout_detail_banner_image, null, false, component);
  }

  public static LayoutDetailBannerImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * This method is not supposed to be called by an application.
   */
  @Deprecated
  public static LayoutDetailBannerImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an already inflated layout_detail_banner_image.
    return (LayoutDetailBannerImageBinding)bind(component, view, R.layout.layout_detail_banner_image);
  }
}
