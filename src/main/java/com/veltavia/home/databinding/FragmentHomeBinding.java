/*
 * Typed access to R.layout.fragment_home after inflation: each of the seven views with an id
 * becomes a final field, and the HomeVM passed to setViewModel is held in mViewModel. The static
 * inflate and bind methods give ViewDataBinding this layout id, which the home module's
 * DataBinderMapperImpl answers with a FragmentHomeBindingImpl. A caller inflates or binds first
 * and then sets the view model, and getViewModel returns null until that happens.
 */
package com.veltavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.veltavia.coreres.widgets.nested.PersistentCoordinatorLayout;
import com.veltavia.home.R;
import com.veltavia.home.home.vm.HomeVM;
import com.veltavia.loading.LoadingLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_home: the hot-word banner in the search bar, the message bell, the
 * tab strip with its collapsed search icon, and the pager of tab pages; the view model is the only
 * bindable variable.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final MagicIndicator homeNavigator;

  @NonNull
  public final ViewPager2 homeNavigatorContent;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final PersistentCoordinatorLayout persistentLayout;

  @NonNull
  public final ImageView search;

  /**
   * Starts out null. The generated setViewModel is what writes it.
   */
  @Bindable
  protected HomeVM mViewModel;

  /**
   * The views arrive in alphabetical order of their ids, already found by the subclass.
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Banner banner, MagicIndicator homeNavigator,
      ViewPager2 homeNavigatorContent, LoadingLayout loadingLayout,
      PersistentCoordinatorLayout persistentLayout, ImageView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.homeNavigator = homeNavigator;
    this.homeNavigatorContent = homeNavigatorContent;
    this.loadingLayout = loadingLayout;
    this.persistentLayout = persistentLayout;
    this.search = search;
  }

  /**
   * Abstract here and implemented by FragmentHomeBindingImpl. Null is an accepted value.
   */
  public abstract void setViewModel(@Nullable HomeVM viewModel);

  @Nullable
  public HomeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false, root only lends layout
    // params, and the caller adds the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and is sized only once it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    // view must be the root of a fragment_home inflation. The home mapper throws for this layout
    // id if the root's tag is missing or differs from layout/fragment_home_0.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is to this abstract type. For this layout id the mapper constructs a
    // FragmentHomeBindingImpl.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
