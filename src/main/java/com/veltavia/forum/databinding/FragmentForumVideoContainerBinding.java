/*
 * Declares the typed view handle for the video container layout: fifteen view references for the
 * player, the author icon and name, the expandable text, a RecyclerView and the like, comment,
 * collect, share and follow controls, plus the container view model. A concrete subclass fills the
 * fields from its mapped view array and implements setViewModel. The static inflate and bind
 * methods create a binding or attach one to an existing view through the library, passing
 * DataBindingUtil's default component unless one is given.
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
import com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM;
import com.veltavia.forum.video.video.VideoDetailPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentForumVideoContainerBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView collectNum;

  @NonNull
  public final LinearLayout collectParent;

  @NonNull
  public final FontTextView commentNum;

  @NonNull
  public final LinearLayout commentParent;

  @NonNull
  public final ExpandableTextView content;

  @NonNull
  public final ImageView followBtn;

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

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final FontTextView userName;

  @NonNull
  public final VideoDetailPlayer videoPlayer;

  @Bindable
  protected ForumVideoContainerVM mViewModel;

  /**
   * The constructor only stores the views it is given; the subclass decides which mapped slot each
   * argument comes from, so the argument order must match that mapping.
   */
  protected FragmentForumVideoContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView collectNum, LinearLayout collectParent,
      FontTextView commentNum, LinearLayout commentParent, ExpandableTextView content,
      ImageView followBtn, ImageView isCollect, ImageView isLike, FontTextView likeNum,
      LinearLayout likeParent, RecyclerView recycleView, LinearLayout shareParent,
      CircleImageView userIcon, FontTextView userName, VideoDetailPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectNum = collectNum;
    this.collectParent = collectParent;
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
   * The implementation stores the model and requests a rebind so the click listeners follow the
   * new instance.
   */
  public abstract void setViewModel(@Nullable ForumVideoContainerVM viewModel);

  /**
   * Returns whatever was last stored, or null before any model is set.
   */
  @Nullable
  public ForumVideoContainerVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentForumVideoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForumVideoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding for the inflated view.
    return ViewDataBinding.<FragmentForumVideoContainerBinding>inflateInternal(inflater, R.layout.fragment_forum_video_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForumVideoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForumVideoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<FragmentForumVideoContainerBinding>inflateInternal(inflater, R.layout.fragment_forum_video_container, null, false, component);
  }

  public static FragmentForumVideoContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForumVideoContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated elsewhere; the cast assumes that view really came from
    // fragment_forum_video_container.
    return (FragmentForumVideoContainerBinding)bind(component, view, R.layout.fragment_forum_video_container);
  }
}
