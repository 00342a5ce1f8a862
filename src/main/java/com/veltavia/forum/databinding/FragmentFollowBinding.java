/*
 * Exposes five views of the fragment_follow layout as final fields: a
 * QMUIContinuousNestedScrollLayout, a RecyclerView, a LoadingLayout, a SmartRefreshLayout and a
 * FrameLayout. It also holds a bindable FollowVM slot. The static inflate methods build the tree
 * from fragment_follow, and bind attaches to one that already exists. Both return the concrete
 * subclass, which implements setViewModel.
 */
package com.veltavia.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.forum.R;
import com.veltavia.forum.follow.vm.FollowVM;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;

public abstract class FragmentFollowBinding extends ViewDataBinding {
  /**
   * Model last passed to setViewModel. getViewModel returns it, and it is null until a model is
   * set.
   */
  @Bindable
  protected FollowVM mViewModel;

  public final QMUIContinuousNestedScrollLayout coordinator;

  public final RecyclerView forumPostRecycleView;

  public final LoadingLayout loadingLayout;

  public final SmartRefreshLayout smartRefresh;

  public final FrameLayout toolbar;

  /**
   * The subclass finds these views in the mapped tree and passes them in. _localFieldCount tells
   * the base class how many observable fields the subclass tracks.
   */
  protected FragmentFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIContinuousNestedScrollLayout coordinator, RecyclerView forumPostRecycleView,
      LoadingLayout loadingLayout, SmartRefreshLayout smartRefresh, FrameLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.forumPostRecycleView = forumPostRecycleView;
    this.loadingLayout = loadingLayout;
    this.smartRefresh = smartRefresh;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FollowVM viewModel);

  @Nullable
  public FollowVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent. With attachToParent false, the parent only provides
    // layout parameters for the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowBinding>inflateInternal(inflater, R.layout.fragment_follow, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller is responsible for adding the root
    // to a container.
    return ViewDataBinding.<FragmentFollowBinding>inflateInternal(inflater, R.layout.fragment_follow, null, false, component);
  }

  public static FragmentFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view as fragment_follow. The cast relies on that layout id resolving to
    // this binding type.
    return (FragmentFollowBinding)bind(component, view, R.layout.fragment_follow);
  }
}
