/*
 * Declares the base binding for the fragment_view_video layout. It holds final references to
 * sixteen views and a bindable ViewVideoFVM, and offers static inflate and bind entry points. A
 * subclass supplies setViewModel and passes the views in the constructor's parameter order. The
 * overloads that take no component use DataBindingUtil's default component. Every inflate path
 * ends in inflateInternal with R.layout.fragment_view_video, while bind returns the binding for a
 * view that is already inflated.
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

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.forum.R;
import com.veltavia.forum.mine.vm.ViewVideoFVM;
import com.veltavia.forum.video.video.VideoDetailPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentViewVideoBinding extends ViewDataBinding {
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

  @NonNull
  public final com.ctetin.expandabletextviewlibrary.ExpandableTextView content;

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

  /**
   * Protected so that a subclass's setViewModel can write it. It is null until a view model is
   * set, which is also what getViewModel returns before then.
   */
  @Bindable
  protected ViewVideoFVM mViewModel;

  /**
   * The views must be passed in this exact order. Each one is stored unchanged in the matching
   * public final field.
   */
  protected FragmentViewVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView collectNum, LinearLayout collectParent, FontTextView commentContent,
      FontTextView commentNum, LinearLayout commentParent,
      com.ctetin.expandabletextviewlibrary.ExpandableTextView content, ImageView followBtn,
      ImageView isCollect, ImageView isLike, FontTextView likeNum, LinearLayout likeParent,
      RecyclerView recycleView, LinearLayout shareParent, CircleImageView userIcon,
      FontTextView userName, VideoDetailPlayer videoPlayer) {
    // The local field count is the number of observable fields the subclass watches, and it is
    // forwarded as given.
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
   * Implemented by the subclass, which stores the model in mViewModel and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ViewVideoFVM viewModel);

  @Nullable
  public ViewVideoFVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_view_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the given parent. The returned
    // binding's root is the layout root either way.
    return ViewDataBinding.<FragmentViewVideoBinding>inflateInternal(inflater, R.layout.fragment_view_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below, which inflates with no parent
    // and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_view_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<FragmentViewVideoBinding>inflateInternal(inflater, R.layout.fragment_view_video, null, false, component);
  }

  public static FragmentViewVideoBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from fragment_view_video.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentViewVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to fragment_view_video, which is the
    // layout id passed here.
    return (FragmentViewVideoBinding)bind(component, view, R.layout.fragment_view_video);
  }
}
