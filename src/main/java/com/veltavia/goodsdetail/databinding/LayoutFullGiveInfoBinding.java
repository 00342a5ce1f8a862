/*
 * Holds typed references to the views of layout_full_give_info, alongside a bindable view model of
 * the redetail GoodsDetailVM type. Those views are FontTextViews, a CountdownView, a
 * ReviewRatingBar, a FlexboxLayout, three LinearLayouts and a RecyclerView. Static factories
 * either inflate that layout or wrap an existing view through ViewDataBinding with
 * R.layout.layout_full_give_info. The concrete subclass they return implements setViewModel. Every
 * view field is final and set once in the constructor.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.widgets.flash.CountdownView;
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM;

public abstract class LayoutFullGiveInfoBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView commentStarNumber;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final FontTextView discount;

  @NonNull
  public final LinearLayout endsInParent;

  /**
   * Exposed as a plain view; nothing here sets an adapter or layout manager, so the owner must do
   * that before any items appear.
   */
  @NonNull
  public final RecyclerView fullGiveRecyclerView;

  @NonNull
  public final FontTextView isIncludeVat;

  @NonNull
  public final LinearLayout moreParent;

  @NonNull
  public final FontTextView orgPrice;

  @NonNull
  public final FlexboxLayout paymentZipParent;

  @NonNull
  public final ReviewRatingBar reviewsRatingStar;

  @NonNull
  public final LinearLayout reviewsRatingStarParent;

  @NonNull
  public final FontTextView salePrice;

  @NonNull
  public final FontTextView tags;

  /**
   * Holds the model last given to the subclass's setViewModel. It is null until then, and
   * getViewModel returns it as is.
   */
  @Bindable
  protected GoodsDetailVM mViewModel;

  /**
   * Views arrive sorted by name and must match the slot order the subclass casts. Nine share the
   * FontTextView or LinearLayout types, so a swapped argument would bind the wrong view without
   * any cast failing.
   */
  protected LayoutFullGiveInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView commentStarNumber, CountdownView countdownView, FontTextView discount,
      LinearLayout endsInParent, RecyclerView fullGiveRecyclerView, FontTextView isIncludeVat,
      LinearLayout moreParent, FontTextView orgPrice, FlexboxLayout paymentZipParent,
      ReviewRatingBar reviewsRatingStar, LinearLayout reviewsRatingStarParent,
      FontTextView salePrice, FontTextView tags) {
    // _localFieldCount sets how many observable fields ViewDataBinding can watch for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentStarNumber = commentStarNumber;
    this.countdownView = countdownView;
    this.discount = discount;
    this.endsInParent = endsInParent;
    this.fullGiveRecyclerView = fullGiveRecyclerView;
    this.isIncludeVat = isIncludeVat;
    this.moreParent = moreParent;
    this.orgPrice = orgPrice;
    this.paymentZipParent = paymentZipParent;
    this.reviewsRatingStar = reviewsRatingStar;
    this.reviewsRatingStarParent = reviewsRatingStarParent;
    this.salePrice = salePrice;
    this.tags = tags;
  }

  public abstract void setViewModel(@Nullable GoodsDetailVM viewModel);

  @Nullable
  public GoodsDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutFullGiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_full_give_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFullGiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_full_give_info under root, attaches it only when
    // attachToRoot is true, and returns the binding for it.
    return ViewDataBinding.<LayoutFullGiveInfoBinding>inflateInternal(inflater, R.layout.layout_full_give_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFullGiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_full_give_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFullGiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed to null and the attach flag to false.
    return ViewDataBinding.<LayoutFullGiveInfoBinding>inflateInternal(inflater, R.layout.layout_full_give_info, null, false, component);
  }

  public static LayoutFullGiveInfoBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component; the overload below casts the
    // result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutFullGiveInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for the given view.
    return (LayoutFullGiveInfoBinding)bind(component, view, R.layout.layout_full_give_info);
  }
}
