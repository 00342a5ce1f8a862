package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a user id, a nickname, a self flag and a position through a Parcel. The fields are
 * written in the order userId, nickName, self, position and read back in that same order by the
 * constructor that CREATOR calls.
 */
public class FollowFansParams implements Parcelable {
    public String userId;
    public String nickName;
    public boolean self;
    public int position;


    public FollowFansParams() {

    }

    protected FollowFansParams(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        // Any nonzero byte reads back as true, so only the 1 or 0 written below is expected here.
        self = in.readByte() != 0;
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        // The boolean travels as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (self ? 1 : 0));
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FollowFansParams> CREATOR = new Creator<FollowFansParams>() {
        @Override
        public FollowFansParams createFromParcel(Parcel in) {
            return new FollowFansParams(in);
        }

        @Override
        public FollowFansParams[] newArray(int size) {
            return new FollowFansParams[size];
        }
    };
}
