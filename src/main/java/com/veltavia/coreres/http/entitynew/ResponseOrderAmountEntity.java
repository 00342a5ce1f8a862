/*
 * Holds order pricing data: shipping options, the amount detail in two forms, supported payments,
 * the bag items and a price-change value.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class ResponseOrderAmountEntity{
    public List<ResponseShippingMethodEntity> shipping;
    public AmtDetailEntity amtDetail;
    public List<SupportPaymentEntity> supportPayment;
    public List<ShopCartItemsEntity> shopBag;
    public String changePrice;
    public CurrencyAmtDetailEntity useCurrencyAmtDetail;
}
