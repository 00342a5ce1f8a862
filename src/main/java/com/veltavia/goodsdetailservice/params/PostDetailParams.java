/*
 * Carries blogId and lastPageName through an Android Parcel; CREATOR reads them back in the order
 * writeToParcel writes them.
 */
package com.veltavia.goodsdetailservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class PostDetailParams implements Parcelable {
    public String blogId;
    public String lastPageName;

    public PostDetailParams() {
    }

    /**
     * blogId comes first, then lastPageName. The Parcel stores only values, so changing the order
     * on one side alone would exchange the two strings; nulls round-trip as null.
     */
    protected PostDetailParams(Parcel in) {
        blogId = in.readString();
        lastPageName = in.readString();
    }

    public static final Creator<PostDetailParams> CREATOR = new Creator<PostDetailParams>() {
        @Override
        public PostDetailParams createFromParcel(Parcel in) {
            return new PostDetailParams(in);
        }

        @Override
        public PostDetailParams[] newArray(int size) {
            return new PostDetailParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(blogId);
        dest.writeString(lastPageName);
    }
}
