/*
 * Declares the forum-edit screen binding for R.layout.activity_forum_edit. It holds public handles
 * to the inputContent EditText, the inputNum, productItem and tagsItem text views and the
 * selectPicRecycleView list, plus a bindable ForumEditVM. Concrete subclasses supply the resolved
 * views and implement setViewModel. Every static inflate and bind overload routes to the base
 * class with this layout and, unless one is given, the default component.
 */
package com.veltavia.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.forum.R;
import com.veltavia.forum.edits.vm.ForumEditVM;

public abstract class ActivityForumEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputContent;

  @NonNull
  public final FontTextView inputNum;

  @NonNull
  public final FontTextView productItem;

  @NonNull
  public final RecyclerView selectPicRecycleView;

  @NonNull
  public final FontTextView tagsItem;

  /**
   * Bindable so a subclass can announce changes; getViewModel returns whatever setViewModel last
   * stored, or null.
   */
  @Bindable
  protected ForumEditVM mViewModel;

  /**
   * Views must be passed in field order: inputContent, inputNum, productItem,
   * selectPicRecycleView, tagsItem. Three arguments share the FontTextView type, so a swap among
   * them would compile unnoticed.
   */
  protected ActivityForumEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputContent, FontTextView inputNum, FontTextView productItem,
      RecyclerView selectPicRecycleView, FontTextView tagsItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputContent = inputContent;
    this.inputNum = inputNum;
    this.productItem = productItem;
    this.selectPicRecycleView = selectPicRecycleView;
    this.tagsItem = tagsItem;
  }

  public abstract void setViewModel(@Nullable ForumEditVM viewModel);

  @Nullable
  public ForumEditVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityForumEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the inflated tree is added to root
    // or root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForumEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForumEditBinding>inflateInternal(inflater, R.layout.activity_forum_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForumEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForumEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForumEditBinding>inflateInternal(inflater, R.layout.activity_forum_edit, null, false, component);
  }

  @NonNull
  public static ActivityForumEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForumEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_forum_edit inflation; the cast narrows the base
    // result to this type.
    return (ActivityForumEditBinding)bind(component, view, R.layout.activity_forum_edit);
  }
}
