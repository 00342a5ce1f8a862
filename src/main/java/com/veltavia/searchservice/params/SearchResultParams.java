package com.veltavia.searchservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parameters of the search result page: the keyword, the chosen keyword entry as JSON and the
 * page the user came from.
 */
public class SearchResultParams implements Parcelable {
    public String mSearchKeyword;
    public String mUserSearchKeywordJson;
    public String lastPageName;
    public String arLastPageName;

    public SearchResultParams() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SearchResultParams(Parcel in) {
        mSearchKeyword = in.readString();
        mUserSearchKeywordJson = in.readString();
        lastPageName = in.readString();
        arLastPageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSearchKeyword);
        dest.writeString(mUserSearchKeywordJson);
        dest.writeString(lastPageName);
        dest.writeString(arLastPageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchResultParams> CREATOR = new Creator<SearchResultParams>() {
        @Override
        public SearchResultParams createFromParcel(Parcel in) {
            return new SearchResultParams(in);
        }

        @Override
        public SearchResultParams[] newArray(int size) {
            return new SearchResultParams[size];
        }
    };
}
