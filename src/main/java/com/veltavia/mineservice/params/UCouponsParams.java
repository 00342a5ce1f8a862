/*
 * Sends a coupon id, together with the list of SKUs the coupon is limited to, through one Parcel.
 * writeToParcel writes the id and then the list through writeTypedList, which passes each element
 * to SkuParams.writeToParcel. The Parcel constructor rebuilds the list with createTypedArrayList
 * and SkuParams.CREATOR, so the nested class's read and write order must also agree.
 */
package com.veltavia.mineservice.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @apiNote: 跳转优惠卷参数
 */
public class UCouponsParams implements Parcelable {
    /**
     * 优惠卷id
     */
    public String id;
    /**
     * 优惠卷限制商品
     */
    public List<SkuParams> mSkuParams;

    public UCouponsParams() {
    }

    protected UCouponsParams(Parcel in) {
        id = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, and
        // otherwise a new ArrayList of the elements. An empty list comes back empty, not null.
        mSkuParams = in.createTypedArrayList(SkuParams.CREATOR);
    }

    public static final Creator<UCouponsParams> CREATOR = new Creator<UCouponsParams>() {
        @Override
        public UCouponsParams createFromParcel(Parcel in) {
            return new UCouponsParams(in);
        }

        @Override
        public UCouponsParams[] newArray(int size) {
            return new UCouponsParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeTypedList(mSkuParams);
    }

    /**
     * One SKU in the coupon's restriction list, parceled as two ints (quantity, goodsType)
     * followed by six strings.
     */
    public static class SkuParams implements Parcelable {
        /**
         * 购买数量
         */
        public int quantity;
        /**
         * 购买类型
         */
        public int goodsType;
        /**
         * sku名称
         */
        public String skuName;
        /**
         * 销售价格：现价
         */
        public String salePrice;

        /**
         * 商品id
         */
        public String spuId;
        /**
         * sku图片
         */
        public String skuPic;
        /**
         * 商品skuId
         */
        public String id;

        /**
         * 款式【黑色。s】
         */
        public String spec;

        public SkuParams() {
        }

        /**
         * Reads quantity and goodsType as ints, then the six strings, matching writeToParcel.
         * salePrice stays a string, so no number parsing happens here.
         */
        protected SkuParams(Parcel in) {
            quantity = in.readInt();
            goodsType = in.readInt();
            skuName = in.readString();
            salePrice = in.readString();
            spuId = in.readString();
            skuPic = in.readString();
            id = in.readString();
            spec = in.readString();
        }

        public static final Creator<SkuParams> CREATOR = new Creator<SkuParams>() {
            @Override
            public SkuParams createFromParcel(Parcel in) {
                return new SkuParams(in);
            }

            @Override
            public SkuParams[] newArray(int size) {
                return new SkuParams[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(quantity);
            dest.writeInt(goodsType);
            dest.writeString(skuName);
            dest.writeString(salePrice);
            dest.writeString(spuId);
            dest.writeString(skuPic);
            dest.writeString(id);
            dest.writeString(spec);
        }
    }
}
