package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a string, which the name marks as a JSON form of an entity, and a position through a
 * Parcel. writeToParcel writes the string and then the int, and the constructor reached through
 * CREATOR reads them in that order. The string is not parsed here.
 */
public class VideoDetailParams implements Parcelable {
    public String forumEntityJsonStr;
    public int position;


    public VideoDetailParams() {

    }

    protected VideoDetailParams(Parcel in) {
        forumEntityJsonStr = in.readString();
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(forumEntityJsonStr);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoDetailParams> CREATOR = new Creator<VideoDetailParams>() {
        @Override
        public VideoDetailParams createFromParcel(Parcel in) {
            return new VideoDetailParams(in);
        }

        @Override
        public VideoDetailParams[] newArray(int size) {
            return new VideoDetailParams[size];
        }
    };

}
