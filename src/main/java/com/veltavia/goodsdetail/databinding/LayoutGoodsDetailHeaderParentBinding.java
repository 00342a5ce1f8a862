/*
 * Gives typed access to the views of the goods-detail header layout and to the GoodsDetailVM bound
 * to it. The protected constructor receives every view and the nested LayoutSpecBinding as
 * arguments and keeps each in a public final field, so callers reach them directly once the
 * binding exists. The static inflate methods all end in ViewDataBinding.inflateInternal with
 * R.layout.layout_goods_detail_header_parent, and the bind methods attach to a view already
 * inflated from that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Setting the view model is left abstract to a subclass,
 * while reading it returns the stored mViewModel.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.banner.indicator.BannerNumIndicator;
import com.veltavia.coreres.databinding.LayoutSpecBinding;
import com.veltavia.coreres.widgets.percentView.PercentView;
import com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM;
import com.youth.banner.Banner;

/**
 * Abstract, so the static factories below always hand back an instance of a concrete subclass,
 * which is where setViewModel gets its body.
 */
public abstract class LayoutGoodsDetailHeaderParentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout advertParent;

  @NonNull
  public final FrameLayout arTryView;

  @NonNull
  public final FontTextView arWatch;

  /**
   * Banner comes from the com.youth.banner library and is a different widget from
   * bannerViewPager2, although both sit in the same class.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout bannerParent;

  @NonNull
  public final ViewPager2 bannerViewPager2;

  @NonNull
  public final FrameLayout baseDetailInfo;

  @NonNull
  public final LinearLayout bundleSaleParent;

  @NonNull
  public final ImageView bundlingLast;

  @NonNull
  public final ImageView bundlingNext;

  @NonNull
  public final FontTextView bundlingNum;

  @NonNull
  public final LinearLayout bundlingSaleParent;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final LinearLayout descriptionParent;

  @NonNull
  public final ImageView descriptionTag;

  @NonNull
  public final LinearLayout detailPicsParent1;

  @NonNull
  public final LinearLayout detailPicsParent2;

  @NonNull
  public final RecyclerView detailPicsRecyclerView1;

  @NonNull
  public final RecyclerView detailPicsRecyclerView2;

  @NonNull
  public final FontTextView goodsName;

  @NonNull
  public final FrameLayout goodsPicsInnerParent;

  @NonNull
  public final FrameLayout goodsPicsParent;

  @NonNull
  public final RecyclerView labelRecyclerView;

  @NonNull
  public final FrameLayout layoutGoodsDetailHeaderNotGoodsParent;

  @NonNull
  public final LinearLayout layoutGoodsDetailHeaderParent;

  /**
   * Unlike the other fields this is a LayoutSpecBinding, not a View: a nested binding object whose
   * own views and variables are reached through it.
   */
  @NonNull
  public final LayoutSpecBinding layoutSpec;

  /**
   * line1 and line2 are typed only as View, so any widget-specific call on them needs a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final BannerNumIndicator numberIndicator;

  /**
   * percent1 to percent5 and percentNumber1 to percentNumber5 are independent fields; nothing in
   * this class ties a PercentView to the FontTextView with the same number beyond the name.
   */
  @NonNull
  public final PercentView percent1;

  @NonNull
  public final PercentView percent2;

  @NonNull
  public final PercentView percent3;

  @NonNull
  public final PercentView percent4;

  @NonNull
  public final PercentView percent5;

  @NonNull
  public final FontTextView percentNumber1;

  @NonNull
  public final FontTextView percentNumber2;

  @NonNull
  public final FontTextView percentNumber3;

  @NonNull
  public final FontTextView percentNumber4;

  @NonNull
  public final FontTextView percentNumber5;

  @NonNull
  public final LinearLayout productDetailParent;

  @NonNull
  public final FrameLayout propertiesParent;

  @NonNull
  public final RecyclerView propertiesRecyclerView;

  @NonNull
  public final ImageView propertiesTag;

  @NonNull
  public final FontTextView rankNumber;

  @NonNull
  public final LinearLayout rankParent;

  @NonNull
  public final FontTextView rankType;

  @NonNull
  public final FrameLayout recommendParent;

  @NonNull
  public final FontTextView reviewNumber;

  @NonNull
  public final LinearLayout reviewsParent;

  @NonNull
  public final ReviewRatingBar reviewsRatingStar;

  @NonNull
  public final FontTextView reviewsRatingStarNumber;

  @NonNull
  public final RecyclerView reviewsRecyclerView;

  @NonNull
  public final ImageView selectVip;

  @NonNull
  public final FontTextView shippingAddress;

  @NonNull
  public final RecyclerView shippingAddressRecyclerView;

  @NonNull
  public final FontTextView shoppingVipText;

  @NonNull
  public final FrameLayout tagsParent;

  @NonNull
  public final FontTextView trendingLooksNumber;

  @NonNull
  public final LinearLayout trendingParent;

  @NonNull
  public final RecyclerView trendingRecyclerView;

  @NonNull
  public final RelativeLayout vipParent;

  @NonNull
  public final FontTextView vipPrice;

  @NonNull
  public final ImageView vipService;

  /**
   * A second ViewPager2 field, separate from bannerViewPager2; each gets its own constructor
   * argument.
   */
  @NonNull
  public final ViewPager2 vpBundlingContainer;

  /**
   * Bindable backing field for the view model; it stays null until a subclass stores a value, and
   * getViewModel simply returns it.
   */
  @Bindable
  protected GoodsDetailVM mViewModel;

  /**
   * Views are matched to fields purely by argument position, and many neighbouring parameters
   * share a type (FontTextView, RecyclerView, LinearLayout, PercentView), so passing them in a
   * different order still compiles yet wires the wrong view to a field. _bindingComponent, _root
   * and _localFieldCount go to ViewDataBinding unchanged.
   */
  protected LayoutGoodsDetailHeaderParentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout advertParent, FrameLayout arTryView, FontTextView arWatch,
      Banner banner, FrameLayout bannerParent, ViewPager2 bannerViewPager2,
      FrameLayout baseDetailInfo, LinearLayout bundleSaleParent, ImageView bundlingLast,
      ImageView bundlingNext, FontTextView bundlingNum, LinearLayout bundlingSaleParent,
      FontTextView description, LinearLayout descriptionParent, ImageView descriptionTag,
      LinearLayout detailPicsParent1, LinearLayout detailPicsParent2,
      RecyclerView detailPicsRecyclerView1, RecyclerView detailPicsRecyclerView2,
      FontTextView goodsName, FrameLayout goodsPicsInnerParent, FrameLayout goodsPicsParent,
      RecyclerView labelRecyclerView, FrameLayout layoutGoodsDetailHeaderNotGoodsParent,
      LinearLayout layoutGoodsDetailHeaderParent, LayoutSpecBinding layoutSpec, View line1,
      View line2, BannerNumIndicator numberIndicator, PercentView percent1, PercentView percent2,
      PercentView percent3, PercentView percent4, PercentView percent5, FontTextView percentNumber1,
      FontTextView percentNumber2, FontTextView percentNumber3, FontTextView percentNumber4,
      FontTextView percentNumber5, LinearLayout productDetailParent, FrameLayout propertiesParent,
      RecyclerView propertiesRecyclerView, ImageView propertiesTag, FontTextView rankNumber,
      LinearLayout rankParent, FontTextView rankType, FrameLayout recommendParent,
      FontTextView reviewNumber, LinearLayout reviewsParent, ReviewRatingBar reviewsRatingStar,
      FontTextView reviewsRatingStarNumber, RecyclerView reviewsRecyclerView, ImageView selectVip,
      FontTextView shippingAddress, RecyclerView shippingAddressRecyclerView,
      FontTextView shoppingVipText, FrameLayout tagsParent, FontTextView trendingLooksNumber,
      LinearLayout trendingParent, RecyclerView trendingRecyclerView, RelativeLayout vipParent,
      FontTextView vipPrice, ImageView vipService, ViewPager2 vpBundlingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and assigned once here, so a binding never switches to other views; a
    // new hierarchy needs a new binding instance.
    this.advertParent = advertParent;
    this.arTryView = arTryView;
    this.arWatch = arWatch;
    this.banner = banner;
    this.bannerParent = bannerParent;
    this.bannerViewPager2 = bannerViewPager2;
    this.baseDetailInfo = baseDetailInfo;
    this.bundleSaleParent = bundleSaleParent;
    this.bundlingLast = bundlingLast;
    this.bundlingNext = bundlingNext;
    this.bundlingNum = bundlingNum;
    this.bundlingSaleParent = bundlingSaleParent;
    this.description = description;
    this.descriptionParent = descriptionParent;
    this.descriptionTag = descriptionTag;
    this.detailPicsParent1 = detailPicsParent1;
    this.detailPicsParent2 = detailPicsParent2;
    this.detailPicsRecyclerView1 = detailPicsRecyclerView1;
    this.detailPicsRecyclerView2 = detailPicsRecyclerView2;
    this.goodsName = goodsName;
    this.goodsPicsInnerParent = goodsPicsInnerParent;
    this.goodsPicsParent = goodsPicsParent;
    this.labelRecyclerView = labelRecyclerView;
    this.layoutGoodsDetailHeaderNotGoodsParent = layoutGoodsDetailHeaderNotGoodsParent;
    this.layoutGoodsDetailHeaderParent = layoutGoodsDetailHeaderParent;
    this.layoutSpec = layoutSpec;
    this.line1 = line1;
    this.line2 = line2;
    this.numberIndicator = numberIndicator;
    this.percent1 = percent1;
    this.percent2 = percent2;
    this.percent3 = percent3;
    this.percent4 = percent4;
    this.percent5 = percent5;
    this.percentNumber1 = percentNumber1;
    this.percentNumber2 = percentNumber2;
    this.percentNumber3 = percentNumber3;
    this.percentNumber4 = percentNumber4;
    this.percentNumber5 = percentNumber5;
    this.productDetailParent = productDetailParent;
    this.propertiesParent = propertiesParent;
    this.propertiesRecyclerView = propertiesRecyclerView;
    this.propertiesTag = propertiesTag;
    this.rankNumber = rankNumber;
    this.rankParent = rankParent;
    this.rankType = rankType;
    this.recommendParent = recommendParent;
    this.reviewNumber = reviewNumber;
    this.reviewsParent = reviewsParent;
    this.reviewsRatingStar = reviewsRatingStar;
    this.reviewsRatingStarNumber = reviewsRatingStarNumber;
    this.reviewsRecyclerView = reviewsRecyclerView;
    this.selectVip = selectVip;
    this.shippingAddress = shippingAddress;
    this.shippingAddressRecyclerView = shippingAddressRecyclerView;
    this.shoppingVipText = shoppingVipText;
    this.tagsParent = tagsParent;
    this.trendingLooksNumber = trendingLooksNumber;
    this.trendingParent = trendingParent;
    this.trendingRecyclerView = trendingRecyclerView;
    this.vipParent = vipParent;
    this.vipPrice = vipPrice;
    this.vipService = vipService;
    this.vpBundlingContainer = vpBundlingContainer;
  }

  public abstract void setViewModel(@Nullable GoodsDetailVM viewModel);

  /**
   * Returns whatever was last stored in mViewModel, or null if nothing has been set.
   */
  @Nullable
  public GoodsDetailVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; with attachToRoot true and a non-null root the new views are added
   * to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static LayoutGoodsDetailHeaderParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component; the layout id is fixed, so it only ever
   * inflates layout_goods_detail_header_parent.
   */
  @NonNull
  @Deprecated
  public static LayoutGoodsDetailHeaderParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsDetailHeaderParentBinding>inflateInternal(inflater, R.layout.layout_goods_detail_header_parent, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: root is null and attachToRoot false, so the result is detached and
   * gets no container layout parameters until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutGoodsDetailHeaderParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsDetailHeaderParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsDetailHeaderParentBinding>inflateInternal(inflater, R.layout.layout_goods_detail_header_parent, null, false, component);
  }

  /**
   * For a view hierarchy that was already inflated from this layout; uses the default component.
   */
  public static LayoutGoodsDetailHeaderParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodsDetailHeaderParentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's bind returns the base type, so the result is cast to this class.
    return (LayoutGoodsDetailHeaderParentBinding)bind(component, view, R.layout.layout_goods_detail_header_parent);
  }
}
