/*
 * Holds a product's identifiers and navigation strings (id, skuCode, productCode, router, seoUrl,
 * lastPageName) and passes them through an Android Parcel. toMap turns four of them into a
 * key-value map.
 */
package com.veltavia.goodsdetailservice.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailParams implements Parcelable {

    public String skuCode;
    public String productCode;
    public String id;
    public String router;  //跳转链接
    public String seoUrl;   //商品链接
    public String lastPageName;

    public GoodsDetailParams() {
    }

    /**
     * The Parcel order is id, router, skuCode, productCode, seoUrl, lastPageName, which differs
     * from the declaration order. This constructor and writeToParcel must list the fields
     * identically, or values land in the wrong fields.
     */
    protected GoodsDetailParams(Parcel in) {
        id = in.readString();
        router = in.readString();
        skuCode = in.readString();
        productCode = in.readString();
        seoUrl = in.readString();
        lastPageName = in.readString();
    }

    public static final Creator<GoodsDetailParams> CREATOR = new Creator<GoodsDetailParams>() {
        @Override
        public GoodsDetailParams createFromParcel(Parcel in) {
            return new GoodsDetailParams(in);
        }

        @Override
        public GoodsDetailParams[] newArray(int size) {
            return new GoodsDetailParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(router);
        dest.writeString(skuCode);
        dest.writeString(productCode);
        dest.writeString(seoUrl);
        dest.writeString(lastPageName);
    }

    /**
     * Only id, skuCode, productCode and seoUrl are included, while router and lastPageName are
     * left out. Null fields still appear as keys with null values, which HashMap allows.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        result.put("id", id);
        result.put("skuCode", skuCode);
        result.put("productCode", productCode);
        result.put("seoUrl", seoUrl);
        return result;
    }
}
