/*
 * Declares the typed handle for the layout_status_header layout: eight view references fixed at
 * construction, a bindable StatusViewModel slot, and static factories that either inflate that
 * layout or attach to a view already inflated from it. Each factory ends in a ViewDataBinding call
 * keyed by R.layout.layout_status_header. LayoutStatusHeaderBindingImpl extends this class, fills
 * the view fields through the protected constructor and implements setViewModel, which this class
 * leaves abstract.
 */
package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.R;
import com.veltavia.coreres.ui.status.StatusViewModel;

public abstract class LayoutStatusHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView advertImage;

  @NonNull
  public final FrameLayout advertParent;

  @NonNull
  public final FontTextView close;

  @NonNull
  public final FontTextView continueShopping;

  @NonNull
  public final FontTextView statusDescription;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final FontTextView statusInformation;

  @NonNull
  public final FontTextView viewOrderDetail;

  /**
   * Last model passed to setViewModel. It is null until a model is set, and getViewModel returns
   * it unchanged.
   */
  @Bindable
  protected StatusViewModel mViewModel;

  /**
   * Receives views that the subclass has already located. _localFieldCount goes to
   * ViewDataBinding; the Impl passes 0 because it observes no model fields.
   */
  protected LayoutStatusHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView advertImage, FrameLayout advertParent, FontTextView close,
      FontTextView continueShopping, FontTextView statusDescription, ImageView statusImage,
      FontTextView statusInformation, FontTextView viewOrderDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertImage = advertImage;
    this.advertParent = advertParent;
    this.close = close;
    this.continueShopping = continueShopping;
    this.statusDescription = statusDescription;
    this.statusImage = statusImage;
    this.statusInformation = statusInformation;
    this.viewOrderDetail = viewOrderDetail;
  }

  /**
   * The subclass stores the model here and schedules a rebind, so the three click listeners follow
   * the new model.
   */
  public abstract void setViewModel(@Nullable StatusViewModel viewModel);

  @Nullable
  public StatusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutStatusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil and then inflates through the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_status_header, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutStatusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStatusHeaderBinding>inflateInternal(inflater, R.layout.layout_status_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStatusHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_status_header, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutStatusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutStatusHeaderBinding>inflateInternal(inflater, R.layout.layout_status_header, null, false, component);
  }

  public static LayoutStatusHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutStatusHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_status_header layout; the generic binding returned is
    // cast to this type.
    return (LayoutStatusHeaderBinding)bind(component, view, R.layout.layout_status_header);
  }
}
