/*
 * Declares the typed binding for the goods detail header layout. It exposes each view with an id
 * as a public final field: the picture banner with its number indicator, rank, shipping, review
 * count, the evaluation list and the advert. It also holds a bindable GoodsDetailVM. The concrete
 * subclass passes in the views through the constructor and implements setViewModel, which stores
 * the model and schedules a rebind; getViewModel just reads the stored field. The static inflate
 * and bind overloads route to the data binding library with the layout_detail_header resource, and
 * the shorter overloads fill in the default binding component.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.coreres.banner.indicator.BannerNumIndicator;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.detail.vm.GoodsDetailVM;
import com.youth.banner.Banner;

public abstract class LayoutDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView advert;

  @NonNull
  public final CardView advertParent;

  @NonNull
  public final FrameLayout baseDetailInfo;

  @NonNull
  public final View bottomPadding;

  @NonNull
  public final CardView goodsEvaluateLayout;

  @NonNull
  public final RecyclerView goodsEvaluateRecycleList;

  @NonNull
  public final FrameLayout goodsPicsInnerParent;

  @NonNull
  public final FrameLayout goodsPicsParent;

  @NonNull
  public final BannerNumIndicator numberIndicator;

  @NonNull
  public final Banner picsBanner;

  @NonNull
  public final TextView rankNumber;

  @NonNull
  public final CardView rankParent;

  @NonNull
  public final TextView rankType;

  @NonNull
  public final TextView reviewNumber;

  @NonNull
  public final TextView shippingAddress;

  @NonNull
  public final TextView shippingAmount;

  @NonNull
  public final TextView shippingTime;

  @Bindable
  protected GoodsDetailVM mViewModel;

  /**
   * Views arrive already cast, taken by the subclass from the slots the library fills while
   * mapping the inflated header. The local field count tells the library how many observables the
   * subclass registers, which is one here.
   */
  protected LayoutDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView advert, CardView advertParent, FrameLayout baseDetailInfo, View bottomPadding,
      CardView goodsEvaluateLayout, RecyclerView goodsEvaluateRecycleList,
      FrameLayout goodsPicsInnerParent, FrameLayout goodsPicsParent,
      BannerNumIndicator numberIndicator, Banner picsBanner, TextView rankNumber,
      CardView rankParent, TextView rankType, TextView reviewNumber, TextView shippingAddress,
      TextView shippingAmount, TextView shippingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advert = advert;
    this.advertParent = advertParent;
    this.baseDetailInfo = baseDetailInfo;
    this.bottomPadding = bottomPadding;
    this.goodsEvaluateLayout = goodsEvaluateLayout;
    this.goodsEvaluateRecycleList = goodsEvaluateRecycleList;
    this.goodsPicsInnerParent = goodsPicsInnerParent;
    this.goodsPicsParent = goodsPicsParent;
    this.numberIndicator = numberIndicator;
    this.picsBanner = picsBanner;
    this.rankNumber = rankNumber;
    this.rankParent = rankParent;
    this.rankType = rankType;
    this.reviewNumber = reviewNumber;
    this.shippingAddress = shippingAddress;
    this.shippingAmount = shippingAmount;
    this.shippingTime = shippingTime;
  }

  /**
   * The subclass stores the model, sets its model-changed bit and requests a rebind. With null,
   * the next rebind gives the clickable views null listeners.
   */
  public abstract void setViewModel(@Nullable GoodsDetailVM viewModel);

  @Nullable
  public GoodsDetailVM getViewModel() {
    // Returns null until setViewModel has been called, and returns whatever was last passed there,
    // null included.
    return mViewModel;
  }

  @NonNull
  public static LayoutDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers only choose the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LayoutDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; the binding's root is the
    // inflated header either way.
    return ViewDataBinding.<LayoutDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_detail_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflate with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LayoutDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no parent layout params until it is added to a
    // container.
    return ViewDataBinding.<LayoutDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_detail_header, null, false, component);
  }

  public static LayoutDetailHeaderBinding bind(@NonNull View view) {
    // Binds an already inflated header root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding class from the layout id, so view must be a
    // layout_detail_header root for this cast to succeed.
    return (LayoutDetailHeaderBinding)bind(component, view, R.layout.layout_detail_header);
  }
}
