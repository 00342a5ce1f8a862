/*
 * Registers seven header entity classes with their binders, so one list can mix header modules and
 * each item is drawn by the binder registered for its class. The constructor runs the registration
 * before any data arrives. RecommendAdapter creates one instance, shows it inside its own header,
 * and passes header data to it through setHeaderList.
 */
package com.veltavia.coreres.widgets.recommend.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.coreres.widgets.recommend.HeaderBuyMoreSaveMoreBinder;
import com.veltavia.coreres.widgets.recommend.HeaderCategoryNavigatorBinder;
import com.veltavia.coreres.widgets.recommend.HeaderFlashSaleBinder;
import com.veltavia.coreres.widgets.recommend.HeaderMonthlyNewBinder;
import com.veltavia.coreres.widgets.recommend.HeaderNoticeBoardBinder;
import com.veltavia.coreres.widgets.recommend.HeaderTopBannerBinder;
import com.veltavia.coreres.widgets.recommend.HeaderTopSellerBinder;
import com.veltavia.coreres.widgets.recommend.entity.HeaderBuyMoreSaveMoreEntity;
import com.veltavia.coreres.widgets.recommend.entity.HeaderCategoryNavigatorEntity;
import com.veltavia.coreres.widgets.recommend.entity.HeaderFlashSaleEntity;
import com.veltavia.coreres.widgets.recommend.entity.HeaderMonthlyNewEntity;
import com.veltavia.coreres.widgets.recommend.entity.HeaderNoticeBoardEntity;
import com.veltavia.coreres.widgets.recommend.entity.HeaderTopBannerEntity;
import com.veltavia.coreres.widgets.recommend.entity.HeaderTopSellerEntity;

public class HeaderAdapter extends BaseBinderAdapter {

    public HeaderAdapter() {
        initItemBinder();
    }

    /**
     * The binder is chosen by the item's class alone; HeaderEnum's type numbers play no part here.
     * Each entity class is paired with exactly one binder. A list item of any other class has no
     * binder in this adapter.
     */
    private void initItemBinder() {

        addItemBinder(HeaderBuyMoreSaveMoreEntity.class, new HeaderBuyMoreSaveMoreBinder());
        addItemBinder(HeaderCategoryNavigatorEntity.class, new HeaderCategoryNavigatorBinder());
        addItemBinder(HeaderNoticeBoardEntity.class, new HeaderNoticeBoardBinder());
        addItemBinder(HeaderFlashSaleEntity.class, new HeaderFlashSaleBinder());
        addItemBinder(HeaderMonthlyNewEntity.class, new HeaderMonthlyNewBinder());
        addItemBinder(HeaderTopBannerEntity.class, new HeaderTopBannerBinder());
        addItemBinder(HeaderTopSellerEntity.class, new HeaderTopSellerBinder());
    }
}
