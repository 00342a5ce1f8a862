/*
 * Exposes the community screen's title bar and loading container with its CommunityVM. The inflate
 * overloads parse R.layout.activity_community, and the bind overloads wrap an already-inflated
 * root. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which make the single library call. CommunityActivity places the forum fragment into
 * loadingLayout.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.community.vm.CommunityVM;

/**
 * Binding of R.layout.activity_community: my community entry.
 */
public abstract class ActivityCommunityBinding extends ViewDataBinding {
  /**
   * Holds the container whose children the forum fragment replaces.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final TitleHeaderBar titleBar;

  @Bindable
  protected CommunityVM mViewModel;

  /**
   * Parameters are in alphabetical id order; the subclass fills loadingLayout from slot 2 and
   * titleBar from slot 1.
   */
  protected ActivityCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingLayout loadingLayout, TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable CommunityVM viewModel);

  @Nullable
  public CommunityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so each inflate path yields this binding.
    return ViewDataBinding.<ActivityCommunityBinding>inflateInternal(inflater, R.layout.activity_community, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller adds getRoot() to a container itself.
    return ViewDataBinding.<ActivityCommunityBinding>inflateInternal(inflater, R.layout.activity_community, null, false, component);
  }

  @NonNull
  public static ActivityCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper chooses the class by layout id; the cast holds only for roots of
    // R.layout.activity_community.
    return (ActivityCommunityBinding)bind(component, view, R.layout.activity_community);
  }
}
