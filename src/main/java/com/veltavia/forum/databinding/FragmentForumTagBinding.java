/*
 * Typed handle for the tag list layout: a RecyclerView and a SmartRefreshLayout, plus a ForumTagVM
 * slot. The static inflate and bind overloads all resolve R.layout.fragment_forum_tag. The
 * non-deprecated overloads fill in the default binding component and forward to the deprecated
 * ones. The subclass stores the view model through setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.forum.R;
import com.veltavia.forum.forumtag.vm.ForumTagVM;

public abstract class FragmentForumTagBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Holds the last model passed to setViewModel; no view in this layout reads it.
   */
  @Bindable
  protected ForumTagVM mViewModel;

  protected FragmentForumTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView, SmartRefreshLayout smartRefresh) {
    // Fields are filled in the parameter order given here; the subclass chooses which bindings
    // slot feeds each parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.smartRefresh = smartRefresh;
  }

  public abstract void setViewModel(@Nullable ForumTagVM viewModel);

  @Nullable
  public ForumTagVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentForumTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default component before inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForumTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<FragmentForumTagBinding>inflateInternal(inflater, R.layout.fragment_forum_tag, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForumTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForumTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must place the returned view.
    return ViewDataBinding.<FragmentForumTagBinding>inflateInternal(inflater, R.layout.fragment_forum_tag, null, false, component);
  }

  public static FragmentForumTagBinding bind(@NonNull View view) {
    // view must be the root of fragment_forum_tag, or the cast in the overload below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForumTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding by layout id; the cast narrows it to this type.
    return (FragmentForumTagBinding)bind(component, view, R.layout.fragment_forum_tag);
  }
}
