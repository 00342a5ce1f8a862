/*
 * Parse target for the review list payload. GoodsDetailModel copies list, starList, scoreAverage,
 * allNum and picsNum from it, and not the paging fields.
 */
package com.veltavia.goodsdetail.detail.entity;

import com.veltavia.coreres.http.entitynew.ReviewEntity;
import com.veltavia.coreres.http.entitynew.StarEntity;

import java.util.List;

/**
 * 实体返回转换实体
 */
public class JsonTransform {

    public int total;
    public int totalPage;
    public int pageNum;
    public int pageSize;
    public List<ReviewEntity> list;
    public List<StarEntity> starList;
    public String scoreAverage;
    public String allNum;
    public int picsNum;
}
