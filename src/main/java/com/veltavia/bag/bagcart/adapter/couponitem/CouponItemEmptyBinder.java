/*
 * Binds a placeholder row that only inflates bag_layout_coupon_empty_item; convert writes nothing,
 * so only the layout's own content shows.
 */
package com.veltavia.bag.bagcart.adapter.couponitem;

import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.entity.couponitem.CouponItemEmptyEntity;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;

public class CouponItemEmptyBinder extends QuickItemBinder<CouponItemEmptyEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.bag_layout_coupon_empty_item;
    }

    @Override
    public void convert(QuickViewHolder holder, CouponItemEmptyEntity data) {
    }


}
