/*
 * Carries six strings, a list of cart id strings, a list of nested SkuParams entries and one more
 * string across a Parcel. writeToParcel writes these nine fields in a fixed order, handing each
 * list entry to SkuParams.writeToParcel, and the protected constructor, reached through CREATOR,
 * reads them back in that same order. A new field has to go at the same position in both methods,
 * or every value after it lands in the wrong field.
 */
package com.veltavia.orderservice.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlaceOrderParams implements Parcelable {
    public static final Creator<PlaceOrderParams> CREATOR = new Creator<PlaceOrderParams>() {
        @Override
        public PlaceOrderParams createFromParcel(Parcel in) {
            return new PlaceOrderParams(in);
        }

        @Override
        public PlaceOrderParams[] newArray(int size) {
            return new PlaceOrderParams[size];
        }
    };
    public String sbId;
    public String sbType;
    public String sbQuantity;
    public String cartTotalAmt;
    public String couponCode;
    public String orderFrom;
    public List<String> cartIds;
    public List<SkuParams> mSkuParams;
    public String mShippingAddressJsonStr;

    public PlaceOrderParams() {
    }

    protected PlaceOrderParams(Parcel in) {
        sbId = in.readString();
        sbType = in.readString();
        sbQuantity = in.readString();
        cartTotalAmt = in.readString();
        couponCode = in.readString();
        orderFrom = in.readString();
        // Reads the list that writeStringList wrote; a null list comes back as null, not as an
        // empty list.
        cartIds = in.createStringArrayList();
        // Each entry is rebuilt by SkuParams.CREATOR, so the nested read order must match the
        // nested write order as well.
        mSkuParams = in.createTypedArrayList(SkuParams.CREATOR);
        mShippingAddressJsonStr = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sbId);
        dest.writeString(sbType);
        dest.writeString(sbQuantity);
        dest.writeString(cartTotalAmt);
        dest.writeString(couponCode);
        dest.writeString(orderFrom);
        dest.writeStringList(cartIds);
        dest.writeTypedList(mSkuParams);
        dest.writeString(mShippingAddressJsonStr);
    }

    /**
     * Nested SKU entry with more fields than CouponsUseParams.SkuParams; the two classes are
     * separate types and their parcel layouts cannot be swapped for each other.
     */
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
        public String orgPrice;
        public String salePriceAmt;
        public String spuId;
        public String skuPic;
        public String id;
        public String spec;
        public int customizeType;
        public String customizeId;

        /**
         * These three fields hold JSON as plain strings and cross the Parcel unparsed.
         */
        public String customerServersJsonStr;
        public boolean pitchOnNewcomerGoods;
        public String vipServiceJsonStr;
        public String greetingCardItemsJsonStr;
        public int vipQuantity;

        public SkuParams() {
        }

        /**
         * Reads the seventeen fields in the exact sequence writeToParcel uses; ints, strings and
         * the boolean byte are interleaved, so each read must use the same type as the matching
         * write.
         */
        protected SkuParams(Parcel in) {
            quantity = in.readInt();
            goodsType = in.readInt();
            skuName = in.readString();
            salePrice = in.readString();
            orgPrice = in.readString();
            salePriceAmt = in.readString();
            spuId = in.readString();
            skuPic = in.readString();
            id = in.readString();
            spec = in.readString();
            customizeType = in.readInt();
            customizeId = in.readString();
            customerServersJsonStr = in.readString();
            // The boolean travels as one byte; any nonzero byte reads as true, and writeToParcel
            // writes only 1 or 0.
            pitchOnNewcomerGoods = in.readByte() != 0;
            vipServiceJsonStr = in.readString();
            greetingCardItemsJsonStr = in.readString();
            vipQuantity = in.readInt();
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
            dest.writeString(orgPrice);
            dest.writeString(salePriceAmt);
            dest.writeString(spuId);
            dest.writeString(skuPic);
            dest.writeString(id);
            dest.writeString(spec);
            dest.writeInt(customizeType);
            dest.writeString(customizeId);
            dest.writeString(customerServersJsonStr);
            dest.writeByte((byte) (pitchOnNewcomerGoods ? 1 : 0));
            dest.writeString(vipServiceJsonStr);
            dest.writeString(greetingCardItemsJsonStr);
            dest.writeInt(vipQuantity);
        }
    }
}
