/*
 * Declares the binding for the large review image layout, exposing the PhotoView with id
 * previewImage and a bindable ViewReviewLargeVM. It leaves setViewModel to its implementing
 * subclass. Every static inflate overload ends in ViewDataBinding.inflateInternal, and every bind
 * overload in ViewDataBinding.bind, with R.layout.fragment_view_review_large_image. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.photoview.PhotoView;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.viewlarge.fragments.vm.ViewReviewLargeVM;

public abstract class FragmentViewReviewLargeImageBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView previewImage;

  /**
   * Written only through the subclass's setViewModel; getViewModel hands it back unchanged, so it
   * is null until a model is set.
   */
  @Bindable
  protected ViewReviewLargeVM mViewModel;

  protected FragmentViewReviewLargeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final, so it keeps pointing at the PhotoView found when the binding was built, even if that
    // view later leaves the tree.
    this.previewImage = previewImage;
  }

  public abstract void setViewModel(@Nullable ViewReviewLargeVM viewModel);

  @Nullable
  public ViewReviewLargeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentViewReviewLargeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Routes to the four-argument form so every inflation of this layout goes through one call
    // with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentViewReviewLargeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentViewReviewLargeImageBinding>inflateInternal(inflater, R.layout.fragment_view_review_large_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewReviewLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the XML layout parameters of the root are ignored until
    // the caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentViewReviewLargeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentViewReviewLargeImageBinding>inflateInternal(inflater, R.layout.fragment_view_review_large_image, null, false, component);
  }

  public static FragmentViewReviewLargeImageBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_view_review_large_image layout so that the binding
    // found for it is of this type and the cast holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentViewReviewLargeImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentViewReviewLargeImageBinding)bind(component, view, R.layout.fragment_view_review_large_image);
  }
}
