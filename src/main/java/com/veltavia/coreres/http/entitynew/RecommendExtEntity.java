/*
 * Holds a list of ResponseGoodsEntity items. It also declares a nested ItemsEntity shape with
 * price objects, which the items field itself does not use as its element type. No behaviour lives
 * here.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class RecommendExtEntity {

    public List<ResponseGoodsEntity> items;

    public static class ItemsEntity {

        public String algo;
        public String productName;
        public String seoUrl;
        public ExchangedOrgPriceEntity exchangedOrgPrice;
        /**
         * salePrice and orgPrice are ints here, while the nested exchanged price types carry a
         * double amount plus a separate formatted string.
         */
        public int salePrice;
        public String brandCode;
        public String productCode;
        public ExchangedSalePriceEntity exchangedSalePrice;
        public int isFreeShipping;
        public int customizeType;
        public String id;
        public String shopId;
        public int orgPrice;
        public List<GoodsPicsEntity> pics;
        public int discountRate;
        public String type;


        public static class ExchangedOrgPriceEntity {

            public String currency;
            public double amount;
            public String amountWithMoneyFormat;
            public String symbol;
        }

        public static class ExchangedSalePriceEntity {

            public String currency;
            public double amount;
            public String amountWithMoneyFormat;
            public String symbol;
        }


    }
}
