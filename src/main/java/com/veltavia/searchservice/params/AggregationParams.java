package com.veltavia.searchservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parameters of a category's product collection page: its title and category id, and the page
 * the user came from.
 */
public class AggregationParams implements Parcelable {
    public String title;
    public String categoryId;
    public String lastPageName;

    public AggregationParams() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AggregationParams(Parcel in) {
        title = in.readString();
        categoryId = in.readString();
        lastPageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(categoryId);
        dest.writeString(lastPageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AggregationParams> CREATOR = new Creator<AggregationParams>() {
        @Override
        public AggregationParams createFromParcel(Parcel in) {
            return new AggregationParams(in);
        }

        @Override
        public AggregationParams[] newArray(int size) {
            return new AggregationParams[size];
        }
    };
}
