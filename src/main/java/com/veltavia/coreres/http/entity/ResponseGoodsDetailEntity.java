/*
 * Goods detail payload combining basicInfo, the SKU list, logistics rules, two picture lists of
 * different element types, the content string and an empty extJson holder.
 */
package com.veltavia.coreres.http.entity;

import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;

import java.util.List;

public class ResponseGoodsDetailEntity {


    public BasicInfoEntity basicInfo;
    public String content; //富文本
    public List<SkuListEntity> skuList;

    public LogisticsEntity  logistics;
    public List<GoodsPicsEntity> pics;
    public GoodsDetailExtJsonEntity  extJson;
    public List<String> pics2;



}
