/*
 * Request body for an after-sale refund: the order id, the reason, the refund type, remarks and
 * the items being refunded. RefundListModel serialises it to JSON.
 */
package com.veltavia.order.refund.entity;

import java.util.List;

public class RefundItemOrderIds {
    /**
     * 订单ID
     */
    public String orderId;
    /**
     * 退款原因
     */
    public String refundReason;
    public String refundType;
//    备注
    public String remarks;
    /**
     * 退款商品json数组
     */
    public List<ItemIdsEntity> itemIds;
    public static class ItemIdsEntity {
        public String itemId;
        public int goodsType;
        public String spuId;
    }
}
