/*
 * Holds the title bar, state layout, scroll view, Banner and rights container of
 * R.layout.activity_member as final fields, with the MemberVM variable that a subclass sets. The
 * static inflate and bind overloads create the concrete binding for this layout id through
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is given. The
 * binding writes nothing into these views, so code holding it fills the Banner and adds rows to
 * memberRightsListGroup through the fields.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drake.statelayout.StateLayout;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.mine.R;
import com.veltavia.mine.member.memcenter.vm.MemberVM;
import com.youth.banner.Banner;

/**
 * Binding of R.layout.activity_member: level cards and the rights of the shown level, under a fading title bar.
 */
public abstract class ActivityMemberBinding extends ViewDataBinding {
  /**
   * A Banner from the youth banner library; the binding keeps only the reference and sets no data
   * or adapter on it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout memberRightsListGroup;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TitleHeaderBar titleBar;

  @Bindable
  protected MemberVM mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names; the subclass maps its slots onto
   * this order.
   */
  protected ActivityMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, LinearLayout memberRightsListGroup, ScrollView scrollLayout, StateLayout stateLayout, TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.memberRightsListGroup = memberRightsListGroup;
    this.scrollLayout = scrollLayout;
    this.stateLayout = stateLayout;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable MemberVM viewModel);

  @Nullable
  public MemberVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the caller must add the returned root view to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberBinding>inflateInternal(inflater, R.layout.activity_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return ViewDataBinding.<ActivityMemberBinding>inflateInternal(inflater, R.layout.activity_member, null, false, component);
  }

  @NonNull
  public static ActivityMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_member, because bind picks the binding class
    // by this layout id.
    return (ActivityMemberBinding)bind(component, view, R.layout.activity_member);
  }
}
