/*
 * Holds a label's text, text color and background color as strings and makes them Parcelable. All
 * three fields travel in one fixed order, and no color string is parsed here.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductLabelEntity implements Parcelable {
    // 标签文本
    public String name;
    //字体颜色
    public String color;
    // 背景色
    public String backgroundColor;

    public ProductLabelEntity() {
    }

    /**
     * Reads name, color, backgroundColor in the same order writeToParcel writes them; swapping any
     * two would silently swap the values.
     */
    protected ProductLabelEntity(Parcel in) {
        name = in.readString();
        color = in.readString();
        backgroundColor = in.readString();
    }

    public static final Creator<ProductLabelEntity> CREATOR = new Creator<ProductLabelEntity>() {
        @Override
        public ProductLabelEntity createFromParcel(Parcel in) {
            return new ProductLabelEntity(in);
        }

        @Override
        public ProductLabelEntity[] newArray(int size) {
            return new ProductLabelEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(color);
        dest.writeString(backgroundColor);
    }
}
