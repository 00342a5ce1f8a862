/*
 * Holds typed references to the views of the post detail header layout and to the post view model
 * bound to it. Its static factories either inflate that layout or wrap a view that is already
 * inflated. Each inflate and bind overload without a component argument passes DataBindingUtil's
 * default component to the sibling overload that takes one, and that overload is the one that
 * names the layout resource. The abstract setViewModel is left to a subclass, which decides how
 * assigning a model reaches the views.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.coreres.banner.indicator.BannerNumIndicator;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.post.vm.PostDetailVM;
import com.youth.banner.Banner;

public abstract class LayoutPostDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout bannerInnerParent;

  @NonNull
  public final TextView giveLikeNum;

  @NonNull
  public final BannerNumIndicator numberIndicator;

  @NonNull
  public final TextView postContent;

  @NonNull
  public final FrameLayout postDetailEmptyParent;

  @NonNull
  public final LinearLayout postDetailHeaderParent;

  @NonNull
  public final RecyclerView recycleList;

  /**
   * Backs getViewModel and is marked bindable so that changes to it can be announced. It is null
   * until a subclass assigns it.
   */
  @Bindable
  protected PostDetailVM mViewModel;

  /**
   * Receives every view already located by the caller and stores each one once. The local field
   * count goes to the base class unchanged.
   */
  protected LayoutPostDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, FrameLayout bannerInnerParent, TextView giveLikeNum,
      BannerNumIndicator numberIndicator, TextView postContent, FrameLayout postDetailEmptyParent,
      LinearLayout postDetailHeaderParent, RecyclerView recycleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerInnerParent = bannerInnerParent;
    this.giveLikeNum = giveLikeNum;
    this.numberIndicator = numberIndicator;
    this.postContent = postContent;
    this.postDetailEmptyParent = postDetailEmptyParent;
    this.postDetailHeaderParent = postDetailHeaderParent;
    this.recycleList = recycleList;
  }

  public abstract void setViewModel(@Nullable PostDetailVM viewModel);

  @Nullable
  public PostDetailVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller must add
   * the returned root view itself.
   */
  @NonNull
  public static LayoutPostDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPostDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPostDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_post_detail_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no parent-derived layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static LayoutPostDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPostDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_post_detail_header, null, false, component);
  }

  public static LayoutPostDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of layout_post_detail_header, since that is the layout id
   * passed to bind. The result is cast to this abstract type.
   */
  @Deprecated
  public static LayoutPostDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPostDetailHeaderBinding)bind(component, view, R.layout.layout_post_detail_header);
  }
}
