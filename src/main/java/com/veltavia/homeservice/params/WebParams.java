package com.veltavia.homeservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parameters of a web home tab: its navigator entry as JSON.
 */
public class WebParams implements Parcelable {
    public String jsonStr;

    public WebParams() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected WebParams(Parcel in) {
        jsonStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebParams> CREATOR = new Creator<WebParams>() {
        @Override
        public WebParams createFromParcel(Parcel in) {
            return new WebParams(in);
        }

        @Override
        public WebParams[] newArray(int size) {
            return new WebParams[size];
        }
    };
}
