/*
 * Holds the data for a product review page: a cover image URL, share details and navigation
 * entries used to jump into a category. As a Parcelable, it writes and reads these three fields in
 * the same order.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品评价界面实体类
 */
public class ResponseEvaluateEntity implements Parcelable {

       /**
         *     评论封面图
         */
        public String picUrl;

       /**
         *     分享说明【具体】
         */
        public ShareInfoEntity shareInfo;

       /**
         *     商品跳转的分类中所需字段
         */
        public List<EvaluateNavigatorEntity> backCatList;


    protected ResponseEvaluateEntity(Parcel in) {
        picUrl = in.readString();
        // Passing ShareInfoEntity's class loader lets the parcel rebuild the nested object. A null
        // shareInfo written by writeParcelable reads back as null.
        shareInfo = in.readParcelable(ShareInfoEntity.class.getClassLoader());
        // Must use EvaluateNavigatorEntity.CREATOR to match the writeTypedList call in
        // writeToParcel.
        backCatList = in.createTypedArrayList(EvaluateNavigatorEntity.CREATOR);
    }

    public static final Creator<ResponseEvaluateEntity> CREATOR = new Creator<ResponseEvaluateEntity>() {
        @Override
        public ResponseEvaluateEntity createFromParcel(Parcel in) {
            return new ResponseEvaluateEntity(in);
        }

        @Override
        public ResponseEvaluateEntity[] newArray(int size) {
            return new ResponseEvaluateEntity[size];
        }
    };

    public ResponseEvaluateEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeParcelable(shareInfo, flags);
        dest.writeTypedList(backCatList);
    }
}
