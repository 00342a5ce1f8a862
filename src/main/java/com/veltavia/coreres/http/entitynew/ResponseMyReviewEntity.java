/*
 * Holds a user's review of a product: star rating, text, pictures and spec list, plus nested
 * per-package data. Each package groups a logistics comment with one entry per order item, and
 * each entry pairs that item's comment with the ordered goods. It has plain fields only and no
 * behaviour.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class ResponseMyReviewEntity {

    public String companyId;
    public String skuId;
    /**
     * checkStatus and del are boxed types, so they stay null when unset instead of defaulting to 0
     * or false.
     */
    public Integer checkStatus;
    public long gmtCreate;
    public String userId;
    public String userName;
    public String spuId;
    public String spuName;
    public float commentStar;
    public String commentContent;
    public String pic;

    public String orderSeq;

    public List<SpecEntity> specList;


    public Boolean del;//是否删除
    public List<String> commentPics;

    public List<PackageListEntity> packageList;

    public static class PackageListEntity {
        public String packageId;
        public PackageCommentEntity packageComment;
        public List<OrderItemCommentListEntity> orderItemCommentList;

        public static class PackageCommentEntity {
            public String logisticsKeyword;
            public int logisticsSatisfied;
            public String logisticsRemarks;
        }


        public static class OrderItemCommentListEntity {
            public CommentInfoEntity commentInfo;
            public OrderGoodsItemsEntity orderItem;

            public static class CommentInfoEntity {
                public String id;
                public String mainPic;
                public String skuId;
                public String commentStar;
                public String commentContent;
                public List<MediaEntity> commentVideo;
                public List<String> commentPics;
                public long gmtCreate;
            }
        }
    }
}
