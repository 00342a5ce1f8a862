/*
 * Gives typed access to the six views with ids in the member wallet layout, and offers two ways to
 * get them. inflate builds a new view tree from R.layout.layout_member_wallet_view, and bind wraps
 * a tree that already exists. Both paths end in ViewDataBinding helpers, which produce this
 * layout's concrete binding. That binding finds the views and passes them to the protected
 * constructor, which fills the final fields. The layout declares no variables, so callers only
 * read the view fields and set values on the views themselves.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.mine.R;

public abstract class LayoutMemberWalletViewBinding extends ViewDataBinding {
  /**
   * View references are set once in the constructor and never reassigned; the FontTextView fields
   * are text views from the project's core widget package.
   */
  @NonNull
  public final ImageView careDay;

  @NonNull
  public final FontTextView levelLock;

  @NonNull
  public final FrameLayout levelLockParent;

  @NonNull
  public final FontTextView subTitle;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView wallet;

  /**
   * The view arguments arrive in alphabetical order of field name, and the subclass must pass its
   * found views in exactly this order; _localFieldCount is the number of observable objects the
   * base class tracks.
   */
  protected LayoutMemberWalletViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView careDay, FontTextView levelLock, FrameLayout levelLockParent,
      FontTextView subTitle, FontTextView title, FontTextView wallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.careDay = careDay;
    this.levelLock = levelLock;
    this.levelLockParent = levelLockParent;
    this.subTitle = subTitle;
    this.title = title;
    this.wallet = wallet;
  }

  @NonNull
  public static LayoutMemberWalletViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless the app has installed
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutMemberWalletViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, adds it to root only when attachToRoot is true, and returns the binding
    // either way rather than root.
    return ViewDataBinding.<LayoutMemberWalletViewBinding>inflateInternal(inflater, R.layout.layout_member_wallet_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMemberWalletViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutMemberWalletViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new tree stays detached and its root layout params are not
    // resolved against a container.
    return ViewDataBinding.<LayoutMemberWalletViewBinding>inflateInternal(inflater, R.layout.layout_member_wallet_view, null, false, component);
  }

  public static LayoutMemberWalletViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutMemberWalletViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a layout_member_wallet_view tree.
    return (LayoutMemberWalletViewBinding)bind(component, view, R.layout.layout_member_wallet_view);
  }
}
