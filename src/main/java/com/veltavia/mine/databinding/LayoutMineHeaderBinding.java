/*
 * Exposes typed references to the 45 views with ids in the mine header layout, along with the
 * entry points that create them. inflate builds a new tree from R.layout.layout_mine_header, and
 * bind attaches to a tree that already exists. Either way, ViewDataBinding produces the concrete
 * binding, which collects the views and passes them to the protected constructor that fills the
 * final fields. No variables or observable fields are declared. Anything a caller shows is set
 * directly on the views through these fields, and nothing here sets it back.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.widgets.icon.YIconView;
import com.veltavia.mine.R;
import com.veltavia.mine.mine.CustomHorizontalScrollbarView;
import com.xujiaji.happybubble.BubbleLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutMineHeaderBinding extends ViewDataBinding {
  /**
   * Banner from the com.youth.banner library; this binding sets nothing on it, so its adapter and
   * data come from the code holding the binding.
   */
  @NonNull
  public final Banner advertBanner;

  /**
   * authViewParent and unAuthViewParent are separate LinearLayout containers. The binding changes
   * neither, so any switching between them happens in the caller.
   */
  @NonNull
  public final LinearLayout authViewParent;

  @NonNull
  public final LinearLayout clickAboutUs;

  @NonNull
  public final LinearLayout clickCoupons;

  @NonNull
  public final LinearLayout clickFeedback;

  @NonNull
  public final LinearLayout clickHelpCenter;

  /**
   * Most click fields are LinearLayouts, but clickOrderMore is a BubbleLayout from the happybubble
   * library. Code that handles them together must use a common supertype such as View.
   */
  @NonNull
  public final BubbleLayout clickOrderMore;

  @NonNull
  public final LinearLayout clickOrderProcessing;

  @NonNull
  public final LinearLayout clickOrderReturns;

  @NonNull
  public final LinearLayout clickOrderReviews;

  @NonNull
  public final LinearLayout clickOrderShipped;

  @NonNull
  public final LinearLayout clickPoints;

  @NonNull
  public final LinearLayout clickShippingAddres;

  @NonNull
  public final LinearLayout clickViewCommunity;

  @NonNull
  public final LinearLayout clickViewHistory;

  @NonNull
  public final LinearLayout clickWallet;

  @NonNull
  public final LinearLayout clickWishlist;

  @NonNull
  public final YIconView couponWillExpireClose;

  @NonNull
  public final FontTextView coupons;

  /**
   * couponsExpire is the second BubbleLayout in the header, alongside clickOrderMore.
   */
  @NonNull
  public final BubbleLayout couponsExpire;

  @NonNull
  public final YIconView couponsIcon;

  /**
   * Custom scrollbar view from this module's mine package. Nothing here links it to
   * horizontalScrollView, so keeping the two in step is left to the caller.
   */
  @NonNull
  public final CustomHorizontalScrollbarView customHorizontalScrollbarView;

  @NonNull
  public final FontTextView fansNum;

  @NonNull
  public final LinearLayout followFansLikesParent;

  @NonNull
  public final FontTextView followNum;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final FontTextView likesNum;

  @NonNull
  public final ImageView memberVip;

  /**
   * ShapeFrameLayout from the com.hjq.shape library; niceNameIndex is a separate FontTextView with
   * its own id.
   */
  @NonNull
  public final ShapeFrameLayout niceNameBackground;

  @NonNull
  public final FontTextView niceNameIndex;

  @NonNull
  public final FontTextView points;

  @NonNull
  public final YIconView pointsIcon;

  @NonNull
  public final FontTextView processingNumber;

  @NonNull
  public final FrameLayout recommendParent;

  @NonNull
  public final FontTextView returnsNumber;

  @NonNull
  public final FontTextView reviewNumber;

  @NonNull
  public final FontTextView shippedNumber;

  @NonNull
  public final LinearLayout unAuthViewParent;

  /**
   * CircleImageView from the hdodenhof library; the binding loads no image into it, so the caller
   * supplies one.
   */
  @NonNull
  public final CircleImageView userCover;

  @NonNull
  public final FontTextView userName;

  @NonNull
  public final FontTextView wallet;

  @NonNull
  public final YIconView walletIcon;

  @NonNull
  public final FontTextView willExpireCouponsNumber;

  @NonNull
  public final FontTextView wishlist;

  @NonNull
  public final YIconView wishlistIcon;

  /**
   * Parameters follow the alphabetical order of field names, not the order the views appear in the
   * layout. The Impl casts each slot to match, so advertBanner comes first but is read from slot
   * 44. Adding or removing a view id means changing this list, the fields and the Impl's casts
   * together.
   */
  protected LayoutMineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner advertBanner, LinearLayout authViewParent, LinearLayout clickAboutUs,
      LinearLayout clickCoupons, LinearLayout clickFeedback, LinearLayout clickHelpCenter,
      BubbleLayout clickOrderMore, LinearLayout clickOrderProcessing,
      LinearLayout clickOrderReturns, LinearLayout clickOrderReviews,
      LinearLayout clickOrderShipped, LinearLayout clickPoints, LinearLayout clickShippingAddres,
      LinearLayout clickViewCommunity, LinearLayout clickViewHistory, LinearLayout clickWallet,
      LinearLayout clickWishlist, YIconView couponWillExpireClose, FontTextView coupons,
      BubbleLayout couponsExpire, YIconView couponsIcon,
      CustomHorizontalScrollbarView customHorizontalScrollbarView, FontTextView fansNum,
      LinearLayout followFansLikesParent, FontTextView followNum,
      HorizontalScrollView horizontalScrollView, FontTextView likesNum, ImageView memberVip,
      ShapeFrameLayout niceNameBackground, FontTextView niceNameIndex, FontTextView points,
      YIconView pointsIcon, FontTextView processingNumber, FrameLayout recommendParent,
      FontTextView returnsNumber, FontTextView reviewNumber, FontTextView shippedNumber,
      LinearLayout unAuthViewParent, CircleImageView userCover, FontTextView userName,
      FontTextView wallet, YIconView walletIcon, FontTextView willExpireCouponsNumber,
      FontTextView wishlist, YIconView wishlistIcon) {
    // The base class keeps the component and root and sizes its listener slots from
    // _localFieldCount, which the Impl passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.advertBanner = advertBanner;
    this.authViewParent = authViewParent;
    this.clickAboutUs = clickAboutUs;
    this.clickCoupons = clickCoupons;
    this.clickFeedback = clickFeedback;
    this.clickHelpCenter = clickHelpCenter;
    this.clickOrderMore = clickOrderMore;
    this.clickOrderProcessing = clickOrderProcessing;
    this.clickOrderReturns = clickOrderReturns;
    this.clickOrderReviews = clickOrderReviews;
    this.clickOrderShipped = clickOrderShipped;
    this.clickPoints = clickPoints;
    this.clickShippingAddres = clickShippingAddres;
    this.clickViewCommunity = clickViewCommunity;
    this.clickViewHistory = clickViewHistory;
    this.clickWallet = clickWallet;
    this.clickWishlist = clickWishlist;
    this.couponWillExpireClose = couponWillExpireClose;
    this.coupons = coupons;
    this.couponsExpire = couponsExpire;
    this.couponsIcon = couponsIcon;
    this.customHorizontalScrollbarView = customHorizontalScrollbarView;
    this.fansNum = fansNum;
    this.followFansLikesParent = followFansLikesParent;
    this.followNum = followNum;
    this.horizontalScrollView = horizontalScrollView;
    this.likesNum = likesNum;
    this.memberVip = memberVip;
    this.niceNameBackground = niceNameBackground;
    this.niceNameIndex = niceNameIndex;
    this.points = points;
    this.pointsIcon = pointsIcon;
    this.processingNumber = processingNumber;
    this.recommendParent = recommendParent;
    this.returnsNumber = returnsNumber;
    this.reviewNumber = reviewNumber;
    this.shippedNumber = shippedNumber;
    this.unAuthViewParent = unAuthViewParent;
    this.userCover = userCover;
    this.userName = userName;
    this.wallet = wallet;
    this.walletIcon = walletIcon;
    this.willExpireCouponsNumber = willExpireCouponsNumber;
    this.wishlist = wishlist;
    this.wishlistIcon = wishlistIcon;
  }

  @NonNull
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has installed one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root, but the return value is still the
    // binding, not root.
    return ViewDataBinding.<LayoutMineHeaderBinding>inflateInternal(inflater, R.layout.layout_mine_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the tree detached, so the layout params on the layout's
    // root are not resolved against a container.
    return ViewDataBinding.<LayoutMineHeaderBinding>inflateInternal(inflater, R.layout.layout_mine_header, null, false, component);
  }

  public static LayoutMineHeaderBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutMineHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a layout_mine_header tree.
    return (LayoutMineHeaderBinding)bind(component, view, R.layout.layout_mine_header);
  }
}
