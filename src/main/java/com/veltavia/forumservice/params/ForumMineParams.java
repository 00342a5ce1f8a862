package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a user id, a self flag and a display position through a Parcel. The order userId, self,
 * showPosition is the same in writeToParcel and in the constructor that CREATOR calls.
 */
public class ForumMineParams implements Parcelable {
    public String userId;
    public boolean self;
    public int showPosition;

    public ForumMineParams() {

    }

    protected ForumMineParams(Parcel in) {
        userId = in.readString();
        self = in.readByte() != 0;
        showPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        // Stores self as the byte 1 or 0, and the constructor turns any nonzero byte back into
        // true.
        dest.writeByte((byte) (self ? 1 : 0));
        dest.writeInt(showPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForumMineParams> CREATOR = new Creator<ForumMineParams>() {
        @Override
        public ForumMineParams createFromParcel(Parcel in) {
            return new ForumMineParams(in);
        }

        @Override
        public ForumMineParams[] newArray(int size) {
            return new ForumMineParams[size];
        }
    };
}
