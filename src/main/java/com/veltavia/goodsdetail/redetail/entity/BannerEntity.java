/*
 * Holds one goods-detail banner item, either a video or a picture, with mType recording which one.
 * It implements Parcelable so the item can be passed through a Parcel. writeToParcel and the
 * Parcel constructor move the same three values in the same order.
 */
package com.veltavia.goodsdetail.redetail.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.GoodsVideoEntity;

/**
 * desc   :商品详情 banner
 */
public class BannerEntity implements Parcelable {
    public GoodsVideoEntity mGoodsVideoEntity;
    public GoodsPicsEntity mGoodsPicsEntity;
    /**
     * VIDEO (0) or IMAGE (1), set by the one-argument constructors; the no-argument constructor
     * leaves it at 0, which reads as VIDEO.
     */
    private int mType;
    public static final int VIDEO = 0;
    public static final int IMAGE = 1;

    public BannerEntity() {
    }

    public BannerEntity(GoodsVideoEntity mGoodsVideoEntity) {
        mType = VIDEO;
        this.mGoodsVideoEntity = mGoodsVideoEntity;
    }

    public BannerEntity(GoodsPicsEntity mGoodsPicsEntity) {
        mType = IMAGE;
        this.mGoodsPicsEntity = mGoodsPicsEntity;
    }

    /**
     * Reads the type, then the video, then the pictures, matching the order in writeToParcel;
     * changing one order without the other misreads every parcelled banner.
     */
    protected BannerEntity(Parcel in) {
        mType = in.readInt();
        mGoodsVideoEntity = in.readParcelable(GoodsVideoEntity.class.getClassLoader());
        mGoodsPicsEntity = in.readParcelable(GoodsPicsEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        // Only one of the two entities is set by the typed constructors; the other stays null, and
        // writeParcelable records a null that readParcelable returns as null.
        dest.writeParcelable(mGoodsVideoEntity, flags);
        dest.writeParcelable(mGoodsPicsEntity, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BannerEntity> CREATOR = new Creator<BannerEntity>() {
        @Override
        public BannerEntity createFromParcel(Parcel in) {
            return new BannerEntity(in);
        }

        @Override
        public BannerEntity[] newArray(int size) {
            return new BannerEntity[size];
        }
    };

    public int getType() {
        return mType;
    }
}
