/*
 * Supplies the list row for the invalid-coupon title: getLayoutId names the row layout, and
 * convert binds nothing from the entity, so the row shows only its static layout content.
 */
package com.veltavia.bag.bagcart.adapter.couponitem;

import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.entity.couponitem.CouponItemInvalidTitleEntity;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;

/**
 * 失效的优惠券-标记
 */
public class CouponItemInvalidTitleBinder extends QuickItemBinder<CouponItemInvalidTitleEntity> {




    @Override
    public int getLayoutId() {
        return R.layout.bag_layout_coupon_invalid_title_item;
    }

    @Override
    public void convert(QuickViewHolder holder, CouponItemInvalidTitleEntity data) {

    }
}
