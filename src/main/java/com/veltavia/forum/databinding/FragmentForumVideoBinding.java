/*
 * Typed handle for the video layout: a SmartRefreshLayout and a ViewPager2, plus a ForumVideoVM
 * slot. The inflate overloads resolve R.layout.fragment_forum_video through
 * ViewDataBinding.inflateInternal. bind casts the binding found for an existing view. A subclass
 * supplies the concrete setViewModel.
 */
package com.veltavia.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.forum.R;
import com.veltavia.forum.forumvideo.vm.ForumVideoVM;

public abstract class FragmentForumVideoBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns whatever was
   * stored last.
   */
  @Bindable
  protected ForumVideoVM mViewModel;

  protected FragmentForumVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout smartRefresh, ViewPager2 viewPager2) {
    // The local field count tells the base class how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefresh = smartRefresh;
    this.viewPager2 = viewPager2;
  }

  public abstract void setViewModel(@Nullable ForumVideoVM viewModel);

  @Nullable
  public ForumVideoVM getViewModel() {
    // Returns null if no model has been set yet.
    return mViewModel;
  }

  @NonNull
  public static FragmentForumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<FragmentForumVideoBinding>inflateInternal(inflater, R.layout.fragment_forum_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned view is detached.
    return ViewDataBinding.<FragmentForumVideoBinding>inflateInternal(inflater, R.layout.fragment_forum_video, null, false, component);
  }

  public static FragmentForumVideoBinding bind(@NonNull View view) {
    // Forwards with the default component; view must be the root of fragment_forum_video.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForumVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the binding found for view belongs to a different layout.
    return (FragmentForumVideoBinding)bind(component, view, R.layout.fragment_forum_video);
  }
}
