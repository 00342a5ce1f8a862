/*
 * Holds a product's favourite status for the detail page and passes it as a Parcelable made of a
 * single byte.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品详情==》商品收藏状态
 */
public class ResponseGoodsCollectStatusEntity implements Parcelable {

    /**
     * true  已收藏
     * false 未收藏
     */
    public boolean status;

    protected ResponseGoodsCollectStatusEntity(Parcel in) {
        // Any non-zero byte reads as true. writeToParcel only ever writes 1 for true and 0 for
        // false.
        status = in.readByte() != 0;
    }

    public static final Creator<ResponseGoodsCollectStatusEntity> CREATOR = new Creator<ResponseGoodsCollectStatusEntity>() {
        @Override
        public ResponseGoodsCollectStatusEntity createFromParcel(Parcel in) {
            return new ResponseGoodsCollectStatusEntity(in);
        }

        @Override
        public ResponseGoodsCollectStatusEntity[] newArray(int size) {
            return new ResponseGoodsCollectStatusEntity[size];
        }
    };

    public ResponseGoodsCollectStatusEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A primitive boolean is never null, so no marker byte is needed, unlike the nullable
        // fields of the other parcelable entities here.
        dest.writeByte((byte) (status ? 1 : 0));
    }
}
