package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.mine.R;

/**
 * Typed access to R.layout.layout_member_birthday_rights with seven views and no variables.
 */
public abstract class LayoutMemberBirthdayRightsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout birthdayMore;

  @NonNull
  public final ImageView careDay;

  @NonNull
  public final FontTextView levelLock;

  @NonNull
  public final FrameLayout levelLockParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView subTitle;

  @NonNull
  public final FontTextView title;

  /**
   * levelLock, subTitle and title are all FontTextView and are matched only by position. Swapping
   * them compiles but assigns the wrong views.
   */
  protected LayoutMemberBirthdayRightsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout birthdayMore, ImageView careDay,
      FontTextView levelLock, FrameLayout levelLockParent, RecyclerView recyclerView,
      FontTextView subTitle, FontTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayMore = birthdayMore;
    this.careDay = careDay;
    this.levelLock = levelLock;
    this.levelLockParent = levelLockParent;
    this.recyclerView = recyclerView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static LayoutMemberBirthdayRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMemberBirthdayRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<LayoutMemberBirthdayRightsBinding>inflateInternal(inflater, R.layout.layout_member_birthday_rights, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMemberBirthdayRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMemberBirthdayRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no container layout params apply and the caller must attach the
    // returned root view.
    return ViewDataBinding.<LayoutMemberBirthdayRightsBinding>inflateInternal(inflater, R.layout.layout_member_birthday_rights, null, false, component);
  }

  public static LayoutMemberBirthdayRightsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMemberBirthdayRightsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a layout_member_birthday_rights layout.
    return (LayoutMemberBirthdayRightsBinding)bind(component, view, R.layout.layout_member_birthday_rights);
  }
}
