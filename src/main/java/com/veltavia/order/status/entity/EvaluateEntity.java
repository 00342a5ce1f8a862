/*
 * Plain data holder for an order evaluation: a token and order id plus one entry per goods item.
 */
package com.veltavia.order.status.entity;

import java.util.List;

public class EvaluateEntity {

    /**
     * token
     */
    public String token;

    /**
     * 订单id
     */
    public String orderId;
    /**
     * 评价
     */
    public List<ReputationsEntity> reputations;
   /**
    * One goods entry: its id, rating as a string, remark text and picture URLs.
    */
   public static class ReputationsEntity {
        /**
         * 商品id
         */
        public String id;
        /**
         * 评分
         */
        public String reputation;
        /**
         * 评论内容
         */
        public String remark;
        /**
         * 图片url列表
         */
        public List<String> pics;
    }
}
