/*
 * Parcelable holder for the list settings passed to ForumMineListFragment: which list to show
 * (position), whose list it is (userId), and whether it belongs to the current user (self).
 */
package com.veltavia.forum.mine.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ForumMineListParams implements Parcelable {

    // ["全部", "收藏","喜欢"]
    public int position;

    /**
     * Written with writeString, which also accepts null.
     */
    public String userId;

    public boolean self;

    public ForumMineListParams() {
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: int, then String, then
     * byte.
     */
    protected ForumMineListParams(Parcel in) {
        position = in.readInt();
        userId = in.readString();
        // Parcel has no boolean field here, so self travels as a byte where 1 means true.
        self = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeString(userId);
        dest.writeByte((byte) (self ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required for Bundle.getParcelable to rebuild the params in ForumMineListFragment.initData.
     */
    public static final Creator<ForumMineListParams> CREATOR = new Creator<ForumMineListParams>() {
        @Override
        public ForumMineListParams createFromParcel(Parcel in) {
            return new ForumMineListParams(in);
        }

        @Override
        public ForumMineListParams[] newArray(int size) {
            return new ForumMineListParams[size];
        }
    };
}
