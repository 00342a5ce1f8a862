/*
 * Typed handle for the forum screen layout: back and search image views, a ViewPager2 for pages, a
 * MagicIndicator, a toolbar frame and a ForumVM slot. The subclass wires the two image views to
 * the view model's click handlers once setViewModel runs. The static inflate and bind overloads
 * here resolve R.layout.fragment_forum and cast the result to this type.
 */
package com.veltavia.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.veltavia.forum.R;
import com.veltavia.forum.forum.vm.ForumVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentForumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView search;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * The subclass sets this before requesting a rebind; during executeBindings the back and search
   * listeners are built from this value.
   */
  @Bindable
  protected ForumVM mViewModel;

  /**
   * The order of the parameters here, not slot order in the bindings array, decides which view
   * lands in which field.
   */
  protected FragmentForumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ViewPager2 container, MagicIndicator magicIndicator, ImageView search,
      FrameLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.container = container;
    this.magicIndicator = magicIndicator;
    this.search = search;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ForumVM viewModel);

  @Nullable
  public ForumVM getViewModel() {
    // Null until setViewModel runs; while it is null, back and search have no click listener
    // attached.
    return mViewModel;
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so registered binding adapters are in effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root at once; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<FragmentForumBinding>inflateInternal(inflater, R.layout.fragment_forum, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is detached and the caller must add it.
    return ViewDataBinding.<FragmentForumBinding>inflateInternal(inflater, R.layout.fragment_forum, null, false, component);
  }

  public static FragmentForumBinding bind(@NonNull View view) {
    // view must be the root of fragment_forum, or the cast fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForumBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForumBinding)bind(component, view, R.layout.fragment_forum);
  }
}
