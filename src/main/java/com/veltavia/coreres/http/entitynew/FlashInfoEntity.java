/*
 * Flash pricing data for one SKU: raw and display price strings, a discount rate, remaining stock
 * and endsIn.
 */
package com.veltavia.coreres.http.entitynew;

public class FlashInfoEntity {

    public String flashId;
    public int residueStock;
    public String skuId;
    public String spuId;
    public String orgPrice;
    public String flashPrice;
    public double discountRate;
    public String displayOrgPrice;
    public String displayFlashPrice;
    public String displaySalePrice;
    public long endsIn;
}
