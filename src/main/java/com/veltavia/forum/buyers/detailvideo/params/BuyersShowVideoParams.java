/*
 * Carries a forum entry and its index in the list between Android components. Both are written
 * into a Parcel and rebuilt through CREATOR.
 */
package com.veltavia.forum.buyers.detailvideo.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltavia.coreres.http.entitynew.ForumEntity;

/**
 * 视秀跳转参数
 */
public class BuyersShowVideoParams implements Parcelable {
    public ForumEntity mForumEntity;
    //视秀条目索引
    public int position;

    public BuyersShowVideoParams() {
    }

    /**
     * Fields must be read in the same order writeToParcel writes them, entity first and then
     * position. Changing one side alone would misread the parcel.
     */
    protected BuyersShowVideoParams(Parcel in) {
        mForumEntity = in.readParcelable(ForumEntity.class.getClassLoader());
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mForumEntity, flags);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<BuyersShowVideoParams> CREATOR = new Creator<BuyersShowVideoParams>() {
        @Override
        public BuyersShowVideoParams createFromParcel(Parcel in) {
            return new BuyersShowVideoParams(in);
        }

        @Override
        public BuyersShowVideoParams[] newArray(int size) {
            return new BuyersShowVideoParams[size];
        }
    };
}
