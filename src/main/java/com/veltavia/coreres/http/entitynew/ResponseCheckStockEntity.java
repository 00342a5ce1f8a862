/*
 * Plain holder for one stock-check line: ids, prices kept as strings, image, remaining stock,
 * quantity and a spec list.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class ResponseCheckStockEntity {

    public double  discountRate;
    public int residueStock;
    public String skuId;
    public String skuOrgPrice;
    public String skuPic;
    public String skuPrice;
    public String spuId;
    public int quantity;
    public String productName;
    public List<SpecEntity> simpleSpec;
    public int goodsType;
    public String cartId;
    public String activityId;

}
