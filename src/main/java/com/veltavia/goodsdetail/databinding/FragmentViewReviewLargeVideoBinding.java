/*
 * Declares the binding for the large review video layout, exposing the ReviewViewLargePlayer with
 * id videoPlayer and a bindable ViewReviewLargeVM. It leaves setViewModel to the implementing
 * subclass. The static inflate overloads end in ViewDataBinding.inflateInternal, and the bind
 * overloads in ViewDataBinding.bind, with R.layout.fragment_view_review_large_video. The forms
 * without a component use DataBindingUtil.getDefaultComponent().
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

import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.viewlarge.fragments.vm.ViewReviewLargeVM;
import com.veltavia.goodsdetail.redetail.viewlarge.player.ReviewViewLargePlayer;

public abstract class FragmentViewReviewLargeVideoBinding extends ViewDataBinding {
  @NonNull
  public final ReviewViewLargePlayer videoPlayer;

  /**
   * Set only through the subclass's setViewModel and returned as is by getViewModel; null until a
   * model is assigned.
   */
  @Bindable
  protected ViewReviewLargeVM mViewModel;

  protected FragmentViewReviewLargeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ReviewViewLargePlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    // The player reference is final, so it keeps pointing at the view found at construction even
    // if that view is later removed from the tree.
    this.videoPlayer = videoPlayer;
  }

  public abstract void setViewModel(@Nullable ViewReviewLargeVM viewModel);

  @Nullable
  public ViewReviewLargeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentViewReviewLargeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Sends inflation with a parent through the four-argument form, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentViewReviewLargeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentViewReviewLargeVideoBinding>inflateInternal(inflater, R.layout.fragment_view_review_large_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewReviewLargeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentViewReviewLargeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root's XML layout parameters are not applied until the caller
    // adds it to a parent.
    return ViewDataBinding.<FragmentViewReviewLargeVideoBinding>inflateInternal(inflater, R.layout.fragment_view_review_large_video, null, false, component);
  }

  public static FragmentViewReviewLargeVideoBinding bind(@NonNull View view) {
    // Only valid on the root of a fragment_view_review_large_video layout; the cast assumes the
    // binding found for that view is this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentViewReviewLargeVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentViewReviewLargeVideoBinding)bind(component, view, R.layout.fragment_view_review_large_video);
  }
}
