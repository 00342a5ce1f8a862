package com.veltavia.order.reviews.entity;

import java.util.List;

public class RequestGoodsReviewParams {

    /**
     * {
     * 	"commentList": [{
     * 		"commentContent": "string",
     * 		"commentPics": [
     *                        "string",
     *                        "string"
     *        ],
     * 		"commentStar": 0,
     * 		"skuId": "string",
     * 		"spuId": "string"
     *    }],
     * 	"orderId": "发起评价单号(单号)",
     * 	"orderSeq": "string"
     * }
     */
    public List<CommentListEntity> commentList;
    /**
     * ReviewsVM fills orderId from the order's id and orderSeq from its originOrderId.
     */
    public String orderId;
    public String orderSeq;

    public static class CommentListEntity {
        public String commentContent;
        /**
         * Holds local file paths until ReviewsModel uploads them and swaps in the returned URLs.
         */
        public List<String> commentPics;
        public Integer commentStar;
        public String skuId;
        public String spuId;
    }
}
