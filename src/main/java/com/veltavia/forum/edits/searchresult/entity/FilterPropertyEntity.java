/*
 * Describes one filter condition sent with search requests: a property name with either a single
 * value (ranges as "min-max") or a list of chosen values (multi-choice options). It is Parcelable,
 * and fastjson serializes lists of it into the propertyString request parameter.
 */
package com.veltavia.forum.edits.searchresult.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FilterPropertyEntity implements Parcelable {

    public String propertyName;

    public String propertyValue;

    public List<String> propertyListValue;

    public FilterPropertyEntity() {
    }

    protected FilterPropertyEntity(Parcel in) {
        propertyName = in.readString();
        propertyValue = in.readString();
        // createStringArrayList pairs with writeStringList below, and the three reads must follow
        // the write order: name, value, then list.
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
