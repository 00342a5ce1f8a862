/*
 * Binding base for the activity_main layout: it holds four view references and a bindable MainVm
 * slot, and offers static factories that inflate the layout or attach to an already inflated view.
 * The two-argument and three-argument factories fill in DataBindingUtil.getDefaultComponent() and
 * pass it to the overloads that take a component. Those overloads end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_main, which return the concrete
 * subclass. The subclass provides setViewModel and the dirty-flag handling.
 */
package com.veltavia.main.databinding;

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

import com.veltavia.main.R;
import com.veltavia.main.launch.vm.MainVm;
import com.veltavia.tabview.TabNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TabNavigationView bottomNavigator;

  @NonNull
  public final ImageView bottomNavigatorBackground;

  @NonNull
  public final FrameLayout bottomNavigatorParent;

  @NonNull
  public final ViewPager2 tabNavContainer;

  /**
   * Written only by the subclass's setViewModel and read back by getViewModel. It stays null until
   * a view model is set.
   */
  @Bindable
  protected MainVm mViewModel;

  /**
   * The subclass locates the views itself and passes them in. _localFieldCount goes unchanged to
   * ViewDataBinding and sets how many observable fields the binding tracks.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabNavigationView bottomNavigator, ImageView bottomNavigatorBackground,
      FrameLayout bottomNavigatorParent, ViewPager2 tabNavContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigator = bottomNavigator;
    this.bottomNavigatorBackground = bottomNavigatorBackground;
    this.bottomNavigatorParent = bottomNavigatorParent;
    this.tabNavContainer = tabNavContainer;
  }

  public abstract void setViewModel(@Nullable MainVm viewModel);

  @Nullable
  public MainVm getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added under root. With
    // attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated tree is detached and gets no parent layout params.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that was already inflated from activity_main, and casts the generic result
    // to this layout's binding type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
