/*
 * Container that gathers orders, recommended goods and adverts for the flow list. The three lists
 * start empty rather than null, so callers can add to them directly.
 */
package com.veltavia.order.status.entity;

import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来组装瀑布流数据
 */
public class OrderStatusFlowEntity {

    /**
     * 订单信息列表
     */
    public List<ResponseOrderInfoEntity> mOrderInfoEntities = new ArrayList<>();

    /**
     * 推荐商品列表
     */
    public List<ResponseGoodsEntity> mGoodsEntities = new ArrayList<>();
    /**
     * 广告列表
     */
    public List<ResponseAdvertEntity> mAdvertEntities =new ArrayList<>();

    /**
     * Plain int, 0 until set.
     */
    public int totalPage;

}
