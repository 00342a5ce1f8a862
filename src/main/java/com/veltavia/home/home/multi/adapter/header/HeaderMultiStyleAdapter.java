/*
 * Header adapter that maps each header entity class to its binder. BaseBinderAdapter then draws
 * each item with the binder registered for that item's class. Ten section types are registered:
 * two banners, quick navigation, flash purchase, hot zones, a single-row goods list, video,
 * reviews, titles and tabbed goods lists. Only the two goods-list binders receive the view model.
 * The Banner2 binder is also kept in a field so release() can forward to it.
 */
package com.veltavia.home.home.multi.adapter.header;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.home.home.multi.adapter.header.binder.HeaderBanner1Binder;
import com.veltavia.home.home.multi.adapter.header.binder.HeaderBanner2Binder;
import com.veltavia.home.home.multi.adapter.header.binder.HeaderFlashPurchaseBinder;
import com.veltavia.home.home.multi.adapter.header.binder.HeaderGoodsListBinder;
import com.veltavia.home.home.multi.adapter.header.binder.HeaderHotZoneBinder;
import com.veltavia.home.home.multi.adapter.header.binder.HeaderNavigatorBinder;
import com.veltavia.home.home.multi.adapter.header.binder.HeaderReviewsBinder;
import com.veltavia.home.home.multi.adapter.header.binder.HeaderTabGoodsListBinder;
import com.veltavia.home.home.multi.adapter.header.binder.HeaderTitleBinder;
import com.veltavia.home.home.multi.adapter.header.binder.HeaderVideoBinder;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderBanner1Entity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderBanner2Entity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderFlashPurchaseEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderGoodsListEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderHotZoneEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderNavigatorEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderReviewsEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderTabGoodsListEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderTitleEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderVideoEntity;
import com.veltavia.home.rehome.ReHomeVM;

/**
 * 头部多样式适配器
 */
public class HeaderMultiStyleAdapter extends BaseBinderAdapter {

    /**
     * Shared view model, passed only to the goods-list and tab goods-list binders.
     */
    private ReHomeVM mViewModel;

    /**
     * Kept so release() can reach this binder. The other binders are not referenced after
     * registration.
     */
    private HeaderBanner2Binder mHeaderBanner2Binder;

    public HeaderMultiStyleAdapter(ReHomeVM viewModel) {
        this.mViewModel = viewModel;

        //Banner1
        addItemBinder(HeaderBanner1Entity.class, new HeaderBanner1Binder());
        //Banner2
        mHeaderBanner2Binder = new HeaderBanner2Binder();
        // The same instance is registered and stored, so release() acts on the binder that
        // actually binds Banner2 items.
        addItemBinder(HeaderBanner2Entity.class, mHeaderBanner2Binder);
        //快捷导航
        addItemBinder(HeaderNavigatorEntity.class, new HeaderNavigatorBinder());
        //限时购(新秒杀)
        addItemBinder(HeaderFlashPurchaseEntity.class, new HeaderFlashPurchaseBinder());
        //热区专题
        addItemBinder(HeaderHotZoneEntity.class, new HeaderHotZoneBinder());
        //单列横滑列表
        addItemBinder(HeaderGoodsListEntity.class, new HeaderGoodsListBinder(mViewModel));
        //视频
        addItemBinder(HeaderVideoEntity.class, new HeaderVideoBinder());
        //评测体验
        addItemBinder(HeaderReviewsEntity.class, new HeaderReviewsBinder());
        //标题
        addItemBinder(HeaderTitleEntity.class, new HeaderTitleBinder());
        //tab标签商品列表
        addItemBinder(HeaderTabGoodsListEntity.class, new HeaderTabGoodsListBinder(mViewModel));
    }

    /**
     * Forwards release to the Banner2 binder only. The null check covers a constructor that did
     * not complete.
     */
    public void release() {
        if (mHeaderBanner2Binder != null) {
            mHeaderBanner2Binder.release();
        }
    }
}
