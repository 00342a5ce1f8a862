package com.veltavia.searchservice.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltavia.searchservice.enums.SearchTypeEnum;

/**
 * Parameters of the search entry page: what to search (searchTypeEnum), the keyword typed or
 * proposed, the hint, user and product keywords as JSON, and the page the user came from.
 */
public class SearchParams implements Parcelable {
    public SearchTypeEnum searchTypeEnum;
    public String mSearchKeyword;
    public String mHintSearchKeywordJson;
    public String mUserSearchKeywordJson;
    public String mProductSearchKeywordJson;
    public String arLastPageName;

    public SearchParams() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SearchParams(Parcel in) {
        String type = in.readString();
        searchTypeEnum = type == null ? null : SearchTypeEnum.valueOf(type);
        mSearchKeyword = in.readString();
        mHintSearchKeywordJson = in.readString();
        mUserSearchKeywordJson = in.readString();
        mProductSearchKeywordJson = in.readString();
        arLastPageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchTypeEnum == null ? null : searchTypeEnum.name());
        dest.writeString(mSearchKeyword);
        dest.writeString(mHintSearchKeywordJson);
        dest.writeString(mUserSearchKeywordJson);
        dest.writeString(mProductSearchKeywordJson);
        dest.writeString(arLastPageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchParams> CREATOR = new Creator<SearchParams>() {
        @Override
        public SearchParams createFromParcel(Parcel in) {
            return new SearchParams(in);
        }

        @Override
        public SearchParams[] newArray(int size) {
            return new SearchParams[size];
        }
    };
}
