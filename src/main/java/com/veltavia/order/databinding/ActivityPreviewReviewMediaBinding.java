/*
 * Gives typed access to the activity_preview_review_media layout. The title bar and the ViewPager2
 * are exposed as final fields, and a PreviewReviewMediaVM is held for the layout's expressions.
 * Every inflate and bind overload ends in a ViewDataBinding helper with this layout's id, so
 * callers get a ready instance instead of constructing one. The concrete subclass decides what
 * setViewModel does.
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
import androidx.viewpager2.widget.ViewPager2;

import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.order.R;
import com.veltavia.order.preview.PreviewReviewMediaVM;

public abstract class ActivityPreviewReviewMediaBinding extends ViewDataBinding {
  @NonNull
  public final TitleHeaderBar titleBar;

  @NonNull
  public final ViewPager2 viewPager2;

  @Bindable
  protected PreviewReviewMediaVM mViewModel;

  /**
   * Only subclasses call this, passing views already located in the inflated tree.
   * _localFieldCount is how many observable fields the subclass watches.
   */
  protected ActivityPreviewReviewMediaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleHeaderBar titleBar, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.viewPager2 = viewPager2;
  }

  public abstract void setViewModel(@Nullable PreviewReviewMediaVM viewModel);

  @Nullable
  public PreviewReviewMediaVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPreviewReviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the app-wide default component, which stays null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewReviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated root element; attachToRoot decides whether the
    // new tree is also added to root.
    return ViewDataBinding.<ActivityPreviewReviewMediaBinding>inflateInternal(inflater, R.layout.activity_preview_review_media, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewReviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root view comes back detached and the caller must add it, for
    // example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewReviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewReviewMediaBinding>inflateInternal(inflater, R.layout.activity_preview_review_media, null, false, component);
  }

  public static ActivityPreviewReviewMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewReviewMediaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout; the layout id tells the
    // library which binding to create for it.
    return (ActivityPreviewReviewMediaBinding)bind(component, view, R.layout.activity_preview_review_media);
  }
}
