/*
 * Holds typed references to the fourteen views of the goods-detail layout, plus the GoodsDetailVM
 * variable. Among the views are the toolbar and its buttons, the cover image, the refresh and
 * loading containers, the list and the tab indicator. A subclass supplies setViewModel and the
 * binding logic. The static inflate and bind methods return a binding for the
 * activity_goods_detail1 layout, either by creating a new view tree or by wrapping an existing
 * one.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.detail.vm.GoodsDetailVM;

public abstract class ActivityGoodsDetail1Binding extends ViewDataBinding {

    /**
     * Protected so a subclass can store the value its setViewModel receives. getViewModel returns
     * it, and it stays null until then.
     */
    @Nullable
    @Bindable
    protected GoodsDetailVM mViewModel;


    /**
     * Parameters come in alphabetical order of the view names, and a subclass must pass the views
     * in exactly this order. Several parameters share a type (ImageView, FontTextView), so a
     * swapped pair would still compile.
     */
    protected ActivityGoodsDetail1Binding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView detailMore
            , android.widget.ImageView detailShare
            , com.veltavia.core.widgets.textview.FontTextView eChatNumber
            , android.widget.ImageView goodsCollect
            , android.widget.ImageView goodsCover
            , android.widget.FrameLayout goodsPicsOutParent
            , com.veltavia.loading.LoadingLayout loadingLayout
            , androidx.recyclerview.widget.RecyclerView recycleList
            , android.widget.RelativeLayout screenParent
            , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh
            , com.veltavia.core.widgets.textview.FontTextView soldOut
            , android.widget.LinearLayout toolbar
            , android.widget.ImageView toolbarLeft
            , net.lucode.hackware.magicindicator.MagicIndicator topIndicator
    ) {
        // _localFieldCount sizes the table of observables this binding may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.detailMore = detailMore;
        this.detailShare = detailShare;
        this.eChatNumber = eChatNumber;
        this.goodsCollect = goodsCollect;
        this.goodsCover = goodsCover;
        this.goodsPicsOutParent = goodsPicsOutParent;
        this.loadingLayout = loadingLayout;
        this.recycleList = recycleList;
        this.screenParent = screenParent;
        this.smartRefresh = smartRefresh;
        this.soldOut = soldOut;
        this.toolbar = toolbar;
        this.toolbarLeft = toolbarLeft;
        this.topIndicator = topIndicator;
    }

    public abstract void setViewModel(@Nullable GoodsDetailVM viewModel);

    @Nullable
    public GoodsDetailVM getViewModel() {
        return mViewModel;
    }
    /**
     * Each view field below is final and is assigned only in the constructor.
     */
    @NonNull
    public final android.widget.ImageView detailMore;
    @NonNull
    public final android.widget.ImageView detailShare;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView eChatNumber;
    @NonNull
    public final android.widget.ImageView goodsCollect;
    @NonNull
    public final android.widget.ImageView goodsCover;
    @NonNull
    public final android.widget.FrameLayout goodsPicsOutParent;
    @NonNull
    public final com.veltavia.loading.LoadingLayout loadingLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleList;
    @NonNull
    public final android.widget.RelativeLayout screenParent;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh;
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView soldOut;
    @NonNull
    public final android.widget.LinearLayout toolbar;
    @NonNull
    public final android.widget.ImageView toolbarLeft;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator topIndicator;
    @NonNull
    public static ActivityGoodsDetail1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true, the inflated tree is added
        // to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGoodsDetail1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_goods_detail1 and returns its binding cast to this
        // type, passing component through.
        return androidx.databinding.ViewDataBinding.<ActivityGoodsDetail1Binding>inflateInternal(inflater, com.veltavia.goodsdetail.R.layout.activity_goods_detail1, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityGoodsDetail1Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the tree is created detached and the caller must add it to a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGoodsDetail1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityGoodsDetail1Binding>inflateInternal(inflater, com.veltavia.goodsdetail.R.layout.activity_goods_detail1, null, false, component);
    }
    @NonNull
    public static ActivityGoodsDetail1Binding bind(@NonNull android.view.View view) {
        // For a view already inflated from activity_goods_detail1. The result of the underlying
        // bind is cast to this type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGoodsDetail1Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityGoodsDetail1Binding)bind(component, view, com.veltavia.goodsdetail.R.layout.activity_goods_detail1);
    }
}
