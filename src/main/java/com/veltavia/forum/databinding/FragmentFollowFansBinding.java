/*
 * Typed handle for the followers layout: two final view fields, a bindable view model slot, and
 * static inflate and bind entry points keyed by R.layout.fragment_follow_fans. The overloads
 * without a component fill in the default binding component and forward to the deprecated ones.
 * The deprecated ones hand the component to the ViewDataBinding helpers unchanged. The concrete
 * subclass supplies setViewModel.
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

import com.veltavia.forum.R;
import com.veltavia.forum.followfans.vm.FollowFansVM;
import com.veltavia.loading.LoadingLayout;

public abstract class FragmentFollowFansBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns the last stored value, which
   * is null before the first call.
   */
  @Bindable
  protected FollowFansVM mViewModel;

  protected FragmentFollowFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, RecyclerView recycleView) {
    // The local field count tells the base class how many observable fields it tracks; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recycleView = recycleView;
  }

  public abstract void setViewModel(@Nullable FollowFansVM viewModel);

  @Nullable
  public FollowFansVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFollowFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so binding adapters registered through
    // DataBindingUtil take effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the view is added to root; otherwise root
    // only supplies layout params.
    return ViewDataBinding.<FragmentFollowFansBinding>inflateInternal(inflater, R.layout.fragment_follow_fans, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFollowFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentFollowFansBinding>inflateInternal(inflater, R.layout.fragment_follow_fans, null, false, component);
  }

  public static FragmentFollowFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowFansBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of fragment_follow_fans, because the base bind looks
    // the binding up by that layout id.
    return (FragmentFollowFansBinding)bind(component, view, R.layout.fragment_follow_fans);
  }
}
