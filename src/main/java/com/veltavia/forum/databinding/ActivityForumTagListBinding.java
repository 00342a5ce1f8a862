/*
 * Exposes the views of the activity_forum_tag_list layout as final fields: a pager, an indicator,
 * the tagsNum label and a navigation bar. It also holds a bindable ForumTagListVM. Static inflate
 * methods inflate the layout, and static bind methods wrap a view that is already inflated. In
 * both cases a subclass receives the located views through the protected constructor and
 * implements setViewModel.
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

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.NavigationBar;
import com.veltavia.forum.R;
import com.veltavia.forum.forumtag.vm.ForumTagListVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityForumTagListBinding extends ViewDataBinding {
  /**
   * Bindable, so the value can be observed. The subclass's setViewModel writes it and getViewModel
   * reads it back; it is null until first set.
   */
  @Bindable
  protected ForumTagListVM mViewModel;

  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FontTextView tagsNum;

  @NonNull
  public final NavigationBar toolbar;

  /**
   * Called by a subclass with views it has already located in the inflated tree. _localFieldCount
   * is the number of observable fields that subclass tracks.
   */
  protected ActivityForumTagListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 container, MagicIndicator magicIndicator, FontTextView tagsNum,
      NavigationBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.magicIndicator = magicIndicator;
    this.tagsNum = tagsNum;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ForumTagListVM viewModel);

  @Nullable
  public ForumTagListVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToParent true the root is added to parent;
   * otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static ActivityForumTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForumTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityForumTagListBinding>inflateInternal(inflater, R.layout.activity_forum_tag_list, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added somewhere.
   */
  @NonNull
  public static ActivityForumTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForumTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForumTagListBinding>inflateInternal(inflater, R.layout.activity_forum_tag_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_forum_tag_list instead of inflating a new one, and
   * casts the shared result to this type.
   */
  public static ActivityForumTagListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForumTagListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForumTagListBinding)bind(component, view, R.layout.activity_forum_tag_list);
  }
}
