package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a share-channel flag and a string, which the name marks as JSON, through a Parcel. The
 * flag is written first as one byte and the string second. The constructor that CREATOR calls
 * reads them back in that order. The string is passed as is and never parsed here.
 */
public class ForumEditParams implements Parcelable {
    public boolean isFromShareChannel;
    public String shareJsonStr;
    public ForumEditParams() {

    }

    protected ForumEditParams(Parcel in) {
        // Byte 1 becomes true and 0 becomes false, which mirrors the write in writeToParcel.
        isFromShareChannel = in.readByte() != 0;
        shareJsonStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isFromShareChannel ? 1 : 0));
        dest.writeString(shareJsonStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForumEditParams> CREATOR = new Creator<ForumEditParams>() {
        @Override
        public ForumEditParams createFromParcel(Parcel in) {
            return new ForumEditParams(in);
        }

        @Override
        public ForumEditParams[] newArray(int size) {
            return new ForumEditParams[size];
        }
    };
}
