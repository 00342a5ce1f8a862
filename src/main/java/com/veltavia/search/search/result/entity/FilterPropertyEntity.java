/*
 * Describes one filter property as a name, a chosen value and a list of allowed values, and
 * implements Parcelable so it can pass between Android components. SearchResultModel serializes
 * lists of these with fastjson into the "propertyString" request parameter, so the public field
 * names become the JSON keys.
 */
package com.veltavia.search.search.result.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FilterPropertyEntity implements Parcelable {
    /**
     * 属性名称
     */
    public String propertyName;

    /**
     * 属性值
     */
    public String propertyValue;

    /**
     * 可选值列表
     */
    public List<String> propertyListValue;

    public FilterPropertyEntity() {

    }

    /**
     * Reads fields in the order writeToParcel writes them: two strings, then the string list.
     */
    protected FilterPropertyEntity(Parcel in) {
        propertyName = in.readString();
        propertyValue = in.readString();
        // createStringArrayList gives back a null list when the list was written as null, so
        // readers must handle a missing propertyListValue.
        propertyListValue = in.createStringArrayList();
    }

    public static final Creator<FilterPropertyEntity> CREATOR = new Creator<FilterPropertyEntity>() {
        @Override
        public FilterPropertyEntity createFromParcel(Parcel in) {
            return new FilterPropertyEntity(in);
        }

        @Override
        public FilterPropertyEntity[] newArray(int size) {
            return new FilterPropertyEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(propertyName);
        dest.writeString(propertyValue);
        dest.writeStringList(propertyListValue);
    }
}
