/*
 * Exposes the sixteen views of the fragment_buyers_show_video layout as final fields, together
 * with a bindable BuyersShowVideoVM slot. Among them are a VideoDetailPlayer, a RecyclerView, an
 * ExpandableTextView and several LinearLayout containers. The static inflate methods build the
 * tree from the layout, and bind attaches to a tree that already exists. Both return the concrete
 * subclass, whose setViewModel leads to click listeners being wired from several of these views to
 * the model.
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
import com.veltavia.forum.buyers.detailvideo.vm.BuyersShowVideoVM;
import com.veltavia.forum.video.video.VideoDetailPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentBuyersShowVideoBinding extends ViewDataBinding {
  /**
   * Model last passed to setViewModel, and null until one is set. The subclass reads it when it
   * rebinds listeners.
   */
  @Bindable
  protected BuyersShowVideoVM mViewModel;

  public final FontTextView collectNum;

  public final LinearLayout collectParent;

  public final FontTextView commentContent;

  public final FontTextView commentNum;

  public final LinearLayout commentParent;

  public final ExpandableTextView content;

  public final ImageView followBtn;

  public final ImageView isCollect;

  public final ImageView isLike;

  public final FontTextView likeNum;

  public final LinearLayout likeParent;

  public final RecyclerView recycleView;

  public final LinearLayout shareParent;

  public final CircleImageView userIcon;

  public final FontTextView userName;

  public final VideoDetailPlayer videoPlayer;

  /**
   * Arguments arrive in alphabetical order of field name, not layout order. The subclass casts
   * each one from its own slot of the mapped bindings array, so any reordering here must be
   * matched there.
   */
  protected FragmentBuyersShowVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView collectNum, LinearLayout collectParent,
      FontTextView commentContent, FontTextView commentNum, LinearLayout commentParent,
      ExpandableTextView content, ImageView followBtn, ImageView isCollect, ImageView isLike,
      FontTextView likeNum, LinearLayout likeParent, RecyclerView recycleView,
      LinearLayout shareParent, CircleImageView userIcon, FontTextView userName,
      VideoDetailPlayer videoPlayer) {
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
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable BuyersShowVideoVM viewModel);

  @Nullable
  public BuyersShowVideoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBuyersShowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent. When attachToParent is false, the parent only lends
    // layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuyersShowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentBuyersShowVideoBinding>inflateInternal(inflater, R.layout.fragment_buyers_show_video, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentBuyersShowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuyersShowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root to a container.
    return ViewDataBinding.<FragmentBuyersShowVideoBinding>inflateInternal(inflater, R.layout.fragment_buyers_show_video, null, false, component);
  }

  public static FragmentBuyersShowVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuyersShowVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the given existing view as fragment_buyers_show_video. The cast depends on that layout
    // id mapping to this binding type.
    return (FragmentBuyersShowVideoBinding)bind(component, view, R.layout.fragment_buyers_show_video);
  }
}
