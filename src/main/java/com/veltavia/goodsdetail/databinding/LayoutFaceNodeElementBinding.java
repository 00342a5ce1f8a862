/*
 * Holds the typed handle for the face node element layout, whose only mapped child is the
 * ImageView elementImage; the layout has no view model. The inflate overloads resolve
 * R.layout.layout_face_node_element through ViewDataBinding with the default binding component,
 * and bind wraps an existing root. The concrete subclass supplies the image view from its mapped
 * slot.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.R;

public abstract class LayoutFaceNodeElementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView elementImage;

  protected LayoutFaceNodeElementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView elementImage) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set once; the subclass passes in the view it found by id.
    this.elementImage = elementImage;
  }

  @NonNull
  public static LayoutFaceNodeElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFaceNodeElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, since no parent is given and attachToParent is false.
    return ViewDataBinding.<LayoutFaceNodeElementBinding>inflateInternal(inflater, R.layout.layout_face_node_element, null, false, component);
  }

  @NonNull
  public static LayoutFaceNodeElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFaceNodeElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutFaceNodeElementBinding>inflateInternal(inflater, R.layout.layout_face_node_element, parent, attachToParent, component);
  }

  public static LayoutFaceNodeElementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFaceNodeElementBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of layout_face_node_element; DataBindingUtil picks the binding
    // class from the layout id.
    return (LayoutFaceNodeElementBinding)bind(component, view, R.layout.layout_face_node_element);
  }
}
