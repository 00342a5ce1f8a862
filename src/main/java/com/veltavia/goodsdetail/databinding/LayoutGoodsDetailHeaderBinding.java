/*
 * Holds typed references to the views of the goods-detail header layout and the GoodsDetailVM
 * bound to it. It also offers static factories that inflate R.layout.layout_goods_detail_header or
 * attach to a view already inflated from it. A concrete subclass looks the views up and passes
 * them to the constructor, which stores them in final fields so callers can reach them without
 * findViewById. That subclass also implements setViewModel. The inflate and bind overloads without
 * a component use DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads,
 * which call ViewDataBinding.inflateInternal or bind with the layout id.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

/**
 * 商品详情header
 *
 */
public abstract class LayoutGoodsDetailHeaderBinding extends ViewDataBinding {
    /**
     * The public view fields below are final and are assigned only in the constructor, so they
     * reference the same view objects for the life of this binding.
     */
    @NonNull
    public final ImageView advert;
    @NonNull
    public final CardView advertParent;
    @NonNull
    public final FrameLayout arTryView;
    @NonNull
    public final TextView arWatch;
    @NonNull
    public final FrameLayout baseDetailInfo;
    @NonNull
    public final FrameLayout buyersShowContainer;
    @NonNull
    public final TextView buyersShowNumber;
    @NonNull
    public final CardView buyersShowParent;
    @NonNull
    public final CardView goodsDetailViewLayout;
    @NonNull
    public final FrameLayout goodsDetailViewParent;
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
    public final WebView productWebView;
    @NonNull
    public final TextView rankNumber;
    @NonNull
    public final CardView rankParent;
    @NonNull
    public final TextView rankType;
    @NonNull
    public final FrameLayout recommendParent;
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
     * _localFieldCount tells the base class how many observable fields this binding may register.
     * The views are stored exactly in parameter order, and several parameters share a type
     * (TextView, FrameLayout, CardView), so a caller that passes them out of order still compiles
     * but fills the fields with the wrong views.
     */
    protected LayoutGoodsDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView advert, CardView advertParent, FrameLayout arTryView, TextView arWatch, FrameLayout baseDetailInfo
    , FrameLayout buyersShowContainer, TextView buyersShowNumber, CardView buyersShowParent, CardView goodsDetailViewLayout
    , FrameLayout goodsDetailViewParent, CardView goodsEvaluateLayout
    , RecyclerView goodsEvaluateRecycleList, FrameLayout goodsPicsInnerParent, FrameLayout goodsPicsParent
    , BannerNumIndicator numberIndicator, Banner picsBanner, WebView productWebView, TextView rankNumber
    , CardView rankParent, TextView rankType, FrameLayout recommendParent, TextView reviewNumber
    , TextView shippingAddress, TextView shippingAmount, TextView shippingTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advert = advert;
        this.advertParent = advertParent;
        this.arTryView = arTryView;
        this.arWatch = arWatch;
        this.baseDetailInfo = baseDetailInfo;
        this.buyersShowContainer = buyersShowContainer;
        this.buyersShowNumber = buyersShowNumber;
        this.buyersShowParent = buyersShowParent;
        this.goodsDetailViewLayout = goodsDetailViewLayout;
        this.goodsDetailViewParent = goodsDetailViewParent;
        this.goodsEvaluateLayout = goodsEvaluateLayout;
        this.goodsEvaluateRecycleList = goodsEvaluateRecycleList;
        this.goodsPicsInnerParent = goodsPicsInnerParent;
        this.goodsPicsParent = goodsPicsParent;
        this.numberIndicator = numberIndicator;
        this.picsBanner = picsBanner;
        this.productWebView = productWebView;
        this.rankNumber = rankNumber;
        this.rankParent = rankParent;
        this.rankType = rankType;
        this.recommendParent = recommendParent;
        this.reviewNumber = reviewNumber;
        this.shippingAddress = shippingAddress;
        this.shippingAmount = shippingAmount;
        this.shippingTime = shippingTime;
    }

    /**
     * Implemented by the subclass, which stores the model in mViewModel and schedules a rebind;
     * null is accepted and clears what the model provided.
     */
    public abstract void setViewModel(@Nullable GoodsDetailVM viewModel);

    @Nullable
    public GoodsDetailVM getViewModel() {
        return mViewModel;
    }

    /**
     * Passes root and attachToRoot through unchanged, so the inflated header is added to root only
     * when attachToRoot is true.
     */
    public static LayoutGoodsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutGoodsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so every inflate overload produces the same header layout, and
        // only the component and parent handling vary.
        return ViewDataBinding.<LayoutGoodsDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_goods_detail_header, root, attachToRoot, component);
    }
    public static LayoutGoodsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutGoodsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root view is
        // detached and any layout parameters from a parent are not applied until the caller adds
        // it somewhere.
        return ViewDataBinding.<LayoutGoodsDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_goods_detail_header, null, false, component);
    }
    public static LayoutGoodsDetailHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutGoodsDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base-class result, so the view passed in must come from
        // layout_goods_detail_header for the cast to hold.
        return (LayoutGoodsDetailHeaderBinding)bind(component, view, R.layout.layout_goods_detail_header);
    }
}
