/*
 * Groups one order item, an origin order id, share statistics and comment info as public fields.
 * Only the nested ShareTraceStatisticsEntity can be written to an Android Parcel; the outer class
 * and OrderItemEntity implement no parcel support, so they cannot be put into a Parcel as they
 * are.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseOrderReviewedEntity {

    public OrderItemEntity orderItem;
    public String originOrderId;
    public ShareTraceStatisticsEntity shareTraceStatistics;
    public CommentInfoEntity commentInfo;

    public static class OrderItemEntity {

        /**
         * Prices, fees and amounts here are plain ints, so absent numeric values read as 0 rather
         * than null.
         */
        public int customizeFee;
        public int customizeType;
        public String id;
        public ItemPriceEntity itemPrice;
        public String props;
        public int quantityOrdered;
        public String sellerSku;
        public int itemAmount;
        public int shippingAmt;
        public String spuCode;
        public String mainPic;
        public String title;
        public int goodsType;
        public String yfnSkuId;
        public String yfnSpuId;

        public static class ItemPriceEntity {

            /**
             * All price values are ints with no scale recorded here; currencyCode is the only unit
             * information kept alongside them.
             */
            public int amount;
            public int amountCent;
            public String currencyCode;
            public int discountRate;
            public int orgPrice;
            public int salePrice;
        }
    }

    public static class ShareTraceStatisticsEntity implements Parcelable {

        public int commissionAmount;
        public int purchaseCount;
        public int viewCount;

        public ShareTraceStatisticsEntity() {
        }

        /**
         * Reads viewCount, purchaseCount and then commissionAmount, which differs from the
         * declaration order but matches writeToParcel; the write order is what must match.
         */
        protected ShareTraceStatisticsEntity(Parcel in) {
            viewCount = in.readInt();
            purchaseCount = in.readInt();
            commissionAmount = in.readInt();
        }

        public static final Creator<ShareTraceStatisticsEntity> CREATOR = new Creator<ShareTraceStatisticsEntity>() {
            @Override
            public ShareTraceStatisticsEntity createFromParcel(Parcel in) {
                return new ShareTraceStatisticsEntity(in);
            }

            @Override
            public ShareTraceStatisticsEntity[] newArray(int size) {
                return new ShareTraceStatisticsEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(viewCount);
            dest.writeInt(purchaseCount);
            dest.writeInt(commissionAmount);
        }
    }
}
