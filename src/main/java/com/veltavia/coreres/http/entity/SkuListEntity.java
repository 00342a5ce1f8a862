package com.veltavia.coreres.http.entity;

/**
 * One SKU of a goods item, listed in ResponseGoodsDetailEntity.skuList. propertyChildIds and
 * propertyChildNames are single strings, and price, originalPrice, pingtuanPrice and score are
 * strings.
 */
public class SkuListEntity {


        public int fxType;
        public int id;
        public String score;
        public String propertyChildIds;
        public int stores;
        public String pic;
        public String price;
        public int goodsId;
        public String originalPrice;
        public String pingtuanPrice;
        public String propertyChildNames;
        public int userId;




}
