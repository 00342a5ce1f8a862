/*
 * Holds usable and invalid coupon lists together with a cart amount detail.
 */
package com.veltavia.coreres.http.entitynew;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

public class BagOptimumCouponEntity {
    public List<CouponsData> canUse;
    public CartAmountDetailEntity cartAmountDetail;
    public List<CouponsData> invalid;

    /**
     * Returns the first coupon in canUse whose checkStatus is true, or null when canUse is null,
     * empty or has none checked.
     */
    public CouponsData getCurrentCouponsData() {

        if (CollectionUtils.isNotEmpty(canUse)) {
            for (CouponsData couponsData : canUse) {
                if (couponsData.checkStatus) {
                    return couponsData;
                }
            }
        }
        return null;
    }

}
