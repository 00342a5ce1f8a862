/*
 * Declares the forum-detail screen binding: seventeen public final view handles for
 * R.layout.activity_forum_detail and a bindable ForumDetailVM. The handles cover the toolbar, the
 * user icon, the follow button, the loading wrapper, the list, and the collect, comment and like
 * rows. A subclass resolves the views, passes them to the constructor and implements setViewModel.
 * The static inflate and bind overloads all route to the base class with this layout id and,
 * unless one is passed, the default component.
 */
package com.veltavia.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.forum.R;
import com.veltavia.forum.detail.vm.ForumDetailVM;
import com.veltavia.loading.LoadingLayout;

public abstract class ActivityForumDetailBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView collectNum;

  @NonNull
  public final LinearLayout collectParent;

  @NonNull
  public final FontTextView commentNum;

  @NonNull
  public final LinearLayout commentParent;

  @NonNull
  public final FontTextView followBtn;

  @NonNull
  public final FrameLayout headerBtnParent;

  @NonNull
  public final ImageView isCollect;

  @NonNull
  public final ImageView isLike;

  @NonNull
  public final FontTextView likeNum;

  @NonNull
  public final LinearLayout likeParent;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBackImage;

  @NonNull
  public final FontTextView toolbarTitle;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final CardView userIconParent;

  /**
   * Marked bindable so a subclass can report changes to it with notifyPropertyChanged.
   * getViewModel reads it back, and it holds null until setViewModel stores a value.
   */
  @Bindable
  protected ForumDetailVM mViewModel;

  /**
   * The seventeen views arrive in alphabetical field order, so a caller must pass them in exactly
   * this sequence. A swapped pair of same-typed arguments, such as two FontTextViews, would
   * compile and bind the wrong view.
   */
  protected ActivityForumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView collectNum, LinearLayout collectParent, FontTextView commentNum,
      LinearLayout commentParent, FontTextView followBtn, FrameLayout headerBtnParent,
      ImageView isCollect, ImageView isLike, FontTextView likeNum, LinearLayout likeParent,
      LoadingLayout loadingLayout, RecyclerView recycleView, FrameLayout toolbar,
      ImageView toolbarBackImage, FontTextView toolbarTitle, ImageView userIcon,
      CardView userIconParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectNum = collectNum;
    this.collectParent = collectParent;
    this.commentNum = commentNum;
    this.commentParent = commentParent;
    this.followBtn = followBtn;
    this.headerBtnParent = headerBtnParent;
    this.isCollect = isCollect;
    this.isLike = isLike;
    this.likeNum = likeNum;
    this.likeParent = likeParent;
    this.loadingLayout = loadingLayout;
    this.recycleView = recycleView;
    this.toolbar = toolbar;
    this.toolbarBackImage = toolbarBackImage;
    this.toolbarTitle = toolbarTitle;
    this.userIcon = userIcon;
    this.userIconParent = userIconParent;
  }

  public abstract void setViewModel(@Nullable ForumDetailVM viewModel);

  @Nullable
  public ForumDetailVM getViewModel() {
    return mViewModel;
  }

  /**
   * The tree is added to root only when attachToRoot is true; otherwise root just supplies layout
   * params for the inflated top view.
   */
  @NonNull
  public static ActivityForumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForumDetailBinding>inflateInternal(inflater, R.layout.activity_forum_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the top view's XML layout params are dropped, and the caller must add
    // the returned root itself.
    return ViewDataBinding.<ActivityForumDetailBinding>inflateInternal(inflater, R.layout.activity_forum_detail, null, false, component);
  }

  @NonNull
  public static ActivityForumDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForumDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_forum_detail inflation; the cast narrows the base
    // result to this type.
    return (ActivityForumDetailBinding)bind(component, view, R.layout.activity_forum_detail);
  }
}
