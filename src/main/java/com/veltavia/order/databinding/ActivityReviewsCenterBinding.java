/*
 * Typed handle for the activity_reviews_center layout, holding seven views as public final fields,
 * among them the app bar, the coordinator, the refresh layout and the ViewPager2, plus a bindable
 * ReviewsCenterVM. The subclass casts the views from the mapped bindings array and passes them to
 * the constructor in parameter order. Every inflate and bind overload reaches the library with
 * activity_reviews_center, and those without a component argument use DataBindingUtil's default
 * component.
 */
package com.veltavia.order.databinding;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.coreres.widgets.nested.PersistentCoordinatorLayout;
import com.veltavia.order.R;
import com.veltavia.order.reviewscenter.vm.ReviewsCenterVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityReviewsCenterBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final PersistentCoordinatorLayout coordinator;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ImageView thumbBg;

  @NonNull
  public final TitleHeaderBar titleBar;

  @NonNull
  public final ViewPager2 viewPager2;

  @Bindable
  protected ReviewsCenterVM mViewModel;

  /**
   * Parameter order fixes which bindings slot each field receives; the subclass's super call must
   * list its casts in this same order, or fields get views of the wrong type.
   */
  protected ActivityReviewsCenterBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AppBarLayout appBarLayout,
      @NonNull PersistentCoordinatorLayout coordinator, @NonNull MagicIndicator magicIndicator,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ImageView thumbBg,
      @NonNull TitleHeaderBar titleBar, @NonNull ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.magicIndicator = magicIndicator;
    this.smartRefreshLayout = smartRefreshLayout;
    this.thumbBg = thumbBg;
    this.titleBar = titleBar;
    this.viewPager2 = viewPager2;
  }

  /**
   * Implementations decide whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ReviewsCenterVM viewModel);

  @Nullable
  public ReviewsCenterVM getViewModel() {
    // Returns null until setViewModel has been given a non-null model.
    return mViewModel;
  }

  @NonNull
  public static ActivityReviewsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component registered with DataBindingUtil, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityReviewsCenterBinding>inflateInternal(inflater, R.layout.activity_reviews_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewsCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters until it is added to
    // one.
    return ViewDataBinding.<ActivityReviewsCenterBinding>inflateInternal(inflater, R.layout.activity_reviews_center, null, false, component);
  }

  @NonNull
  public static ActivityReviewsCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewsCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated tree; the cast assumes the view came from activity_reviews_center.
    return (ActivityReviewsCenterBinding)bind(component, view, R.layout.activity_reviews_center);
  }
}
