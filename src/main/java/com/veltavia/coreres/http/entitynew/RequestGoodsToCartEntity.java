/*
 * Plain holder of one cart item's sku/spu ids, quantity, flags and customization list.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class RequestGoodsToCartEntity {

    public String skuId;
    public String spuId;
    public int quantity;
    public int customizeType;
    public boolean isVipService;
    public List<CustomContentEntity> customizeInfo;
}
