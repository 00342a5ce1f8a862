/*
 * Declares the follow/fans screen binding: public handles to the ViewPager2 and MagicIndicator of
 * R.layout.activity_follow_fans, plus a bindable FollowFansVM that subclasses store through
 * setViewModel. Every static inflate and bind overload funnels into one of two base-class entry
 * points, inflateInternal or bind. Each is keyed by that layout and uses the default component
 * when none is given.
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

import com.veltavia.forum.R;
import com.veltavia.forum.followfans.vm.FollowFansVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityFollowFansBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final MagicIndicator magicIndicator;

  @Bindable
  protected FollowFansVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the concrete subclass watches. The view
   * arguments arrive already resolved from the inflated layout.
   */
  protected ActivityFollowFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 container, MagicIndicator magicIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.magicIndicator = magicIndicator;
  }

  public abstract void setViewModel(@Nullable FollowFansVM viewModel);

  @Nullable
  public FollowFansVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFollowFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This gives the same result as the four-argument overload, with DataBindingUtil's default
    // component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowFansBinding>inflateInternal(inflater, R.layout.activity_follow_fans, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFollowFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's XML layout params are not
    // resolved against a container. The caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowFansBinding>inflateInternal(inflater, R.layout.activity_follow_fans, null, false, component);
  }

  @NonNull
  public static ActivityFollowFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFollowFansBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from activity_follow_fans; the cast narrows the base result
    // to this type.
    return (ActivityFollowFansBinding)bind(component, view, R.layout.activity_follow_fans);
  }
}
