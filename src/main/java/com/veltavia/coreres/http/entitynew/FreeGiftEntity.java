/*
 * Gift item data: name, SKU picture and int price, quantity, ids and two status flags.
 */
package com.veltavia.coreres.http.entitynew;

public class FreeGiftEntity {

    public String productName;
    public String skuPic;
    public int skuPrice;
    public int quantity;
    public String skuId;
    public String spuId;
    public boolean sellAble;
    public boolean spuStatus;
}
