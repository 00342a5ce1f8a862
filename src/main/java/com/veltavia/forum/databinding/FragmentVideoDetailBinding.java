/*
 * Gives typed access to sixteen views of the fragment_video_detail layout and holds the
 * VideoDetailVM variable for it. Among them are five FontTextViews, four LinearLayouts, three
 * ImageViews, an ExpandableTextView, a CircleImageView, a RecyclerView and a VideoDetailPlayer.
 * Every static inflate and bind method ends in ViewDataBinding with
 * R.layout.fragment_video_detail. A subclass implements setViewModel and passes the views to the
 * protected constructor.
 */
package com.veltavia.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.forum.R;
import com.veltavia.forum.video.video.VideoDetailPlayer;
import com.veltavia.forum.video.vm.VideoDetailVM;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView collectNum;

  @NonNull
  public final LinearLayout collectParent;

  @NonNull
  public final FontTextView commentContent;

  @NonNull
  public final FontTextView commentNum;

  @NonNull
  public final LinearLayout commentParent;

  /**
   * Collapsible text view from the expandabletextviewlibrary package.
   */
  @NonNull
  public final ExpandableTextView content;

  @NonNull
  public final ImageView followBtn;

  /**
   * Holds an ImageView, not a boolean, as does isLike below.
   */
  @NonNull
  public final ImageView isCollect;

  @NonNull
  public final ImageView isLike;

  @NonNull
  public final FontTextView likeNum;

  @NonNull
  public final LinearLayout likeParent;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LinearLayout shareParent;

  /**
   * Round image view from the hdodenhof circleimageview library.
   */
  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final FontTextView userName;

  @NonNull
  public final VideoDetailPlayer videoPlayer;

  /**
   * Read through getViewModel and written only by the subclass's setViewModel; null until set.
   */
  @Bindable
  protected VideoDetailVM mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names. Because five FontTextViews, four
   * LinearLayouts and three ImageViews share types, swapping two of the same type still compiles
   * but wires each field to the other's view, so callers must keep this order exactly.
   */
  protected FragmentVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView collectNum, LinearLayout collectParent, FontTextView commentContent,
      FontTextView commentNum, LinearLayout commentParent, ExpandableTextView content,
      ImageView followBtn, ImageView isCollect, ImageView isLike, FontTextView likeNum,
      LinearLayout likeParent, RecyclerView recycleView, LinearLayout shareParent,
      CircleImageView userIcon, FontTextView userName, VideoDetailPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectNum = collectNum;
    this.collectParent = collectParent;
    this.commentContent = commentContent;
    this.commentNum = commentNum;
    this.commentParent = commentParent;
    this.content = content;
    this.followBtn = followBtn;
    this.isCollect = isCollect;
    this.isLike = isLike;
    this.likeNum = likeNum;
    this.likeParent = likeParent;
    this.recycleView = recycleView;
    this.shareParent = shareParent;
    this.userIcon = userIcon;
    this.userName = userName;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Implemented by the subclass, which stores the value in mViewModel for getViewModel to return.
   */
  public abstract void setViewModel(@Nullable VideoDetailVM viewModel);

  @Nullable
  public VideoDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<FragmentVideoDetailBinding>inflateInternal(inflater, R.layout.fragment_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false, so the returned root view is unattached and the
    // caller must place it.
    return ViewDataBinding.<FragmentVideoDetailBinding>inflateInternal(inflater, R.layout.fragment_video_detail, null, false, component);
  }

  public static FragmentVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by R.layout.fragment_video_detail and casts the result, so the view
    // should be the root of that layout.
    return (FragmentVideoDetailBinding)bind(component, view, R.layout.fragment_video_detail);
  }
}
