/*
 * Declares the typed handle for the activity_reviews1 layout: nine views held as public final
 * fields, plus the bindable ReviewsVM that a subclass applies to them. The subclass looks the
 * views up once, casts them from the mapped bindings array and passes them to the constructor in a
 * fixed order. Every static inflate and bind overload ends in inflateInternal or bind with the
 * activity_reviews1 layout id, and the overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.mine.address.ScrollPositionNestedScrollView;
import com.veltavia.order.R;
import com.veltavia.order.reviews1.vm.ReviewsVM;

public abstract class ActivityReviews1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final FontTextView couponsActivationTotal;

  @NonNull
  public final LinearLayout couponsParent;

  @NonNull
  public final FontTextView infoHide;

  @NonNull
  public final ScrollPositionNestedScrollView nestedScrollView;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final LinearLayout reviewsItemParent;

  @NonNull
  public final FontTextView title1;

  @NonNull
  public final TitleHeaderBar titleBar;

  @Bindable
  protected ReviewsVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable values the subclass registers; the
   * view arguments must come in the same order as the casts in the subclass's super call, or
   * fields get the wrong views.
   */
  protected ActivityReviews1Binding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView checkbox,
      @NonNull FontTextView couponsActivationTotal, @NonNull LinearLayout couponsParent,
      @NonNull FontTextView infoHide, @NonNull ScrollPositionNestedScrollView nestedScrollView,
      @NonNull SeekBar progress, @NonNull LinearLayout reviewsItemParent,
      @NonNull FontTextView title1, @NonNull TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.couponsActivationTotal = couponsActivationTotal;
    this.couponsParent = couponsParent;
    this.infoHide = infoHide;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
    this.reviewsItemParent = reviewsItemParent;
    this.title1 = title1;
    this.titleBar = titleBar;
  }

  /**
   * Implementations store the model and decide whether setting it marks the views for a rebind.
   */
  public abstract void setViewModel(@Nullable ReviewsVM viewModel);

  @Nullable
  public ReviewsVM getViewModel() {
    // Returns null until setViewModel has been given a non-null model.
    return mViewModel;
  }

  @NonNull
  public static ActivityReviews1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component registered with DataBindingUtil, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviews1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityReviews1Binding>inflateInternal(inflater, R.layout.activity_reviews1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviews1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviews1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no container layout parameters until the
    // caller adds it somewhere.
    return ViewDataBinding.<ActivityReviews1Binding>inflateInternal(inflater, R.layout.activity_reviews1, null, false, component);
  }

  @NonNull
  public static ActivityReviews1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviews1Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated tree instead of inflating a new one; the cast assumes the view
    // came from activity_reviews1.
    return (ActivityReviews1Binding)bind(component, view, R.layout.activity_reviews1);
  }
}
