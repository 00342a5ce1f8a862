/*
 * Carries an id and a list of nested SKU entries across a Parcel; writeToParcel writes the id and
 * then hands each list entry to SkuParams.writeToParcel, and the protected constructors reverse
 * the same steps through the two CREATOR objects. Values must be read in exactly the order they
 * are written, because a Parcel holds them by position, not by name.
 */
package com.veltavia.orderservice.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CouponsUseParams implements Parcelable {
    public static final Creator<CouponsUseParams> CREATOR = new Creator<CouponsUseParams>() {
        @Override
        public CouponsUseParams createFromParcel(Parcel in) {
            return new CouponsUseParams(in);
        }

        @Override
        public CouponsUseParams[] newArray(int size) {
            return new CouponsUseParams[size];
        }
    };
    public String id;
    public List<SkuParams> mSkuParams;

    public CouponsUseParams() {
    }

    protected CouponsUseParams(Parcel in) {
        id = in.readString();
        // Rebuilds each entry through SkuParams.CREATOR; a list written as null comes back as null
        // rather than as an empty list.
        mSkuParams = in.createTypedArrayList(SkuParams.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeTypedList(mSkuParams);
    }

    public static class SkuParams implements Parcelable {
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
        public int quantity;
        public int goodsType;
        public String skuName;
        public String salePrice;
        public String spuId;
        public String skuPic;
        public String id;
        public String spec;

        public SkuParams() {
        }

        /**
         * Reads the two ints and then the six strings in the order writeToParcel writes them;
         * swapping any two reads would shift every later value into the wrong field.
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
