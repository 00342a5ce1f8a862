/*
 * Parcelable record of one customisation choice on an item. It holds option name, value, title and
 * type; input text with its colour, font, letter case and image; a URL; a fee held as a string;
 * and a service type and name.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomContentEntity implements Parcelable {
    /**
     * 留言 前端请使用 inputText
     */
    public String optionName;
    public String optionValue;
    public String optionTitle;
    public String inputText;
    public String inputColor;
    public String inputFont;
    /**
     * inputLetterCase and serviceType are the only int fields, read and written with readInt and
     * writeInt; all other fields are strings.
     */
    public int inputLetterCase;
    public String inputImage;
    public String url;
    public String customizeFee;
    public String optionType;
    public String id;
    public int serviceType;
    public String serviceName;

    public CustomContentEntity() {
    }

    /**
     * Reads in writeToParcel's order, starting with optionType and ending with inputImage. The two
     * ints sit sixth and twelfth of fourteen values, so moving either one changes how every later
     * value is read.
     */
    protected CustomContentEntity(Parcel in) {
        optionType = in.readString();
        customizeFee = in.readString();
        id = in.readString();
        inputColor = in.readString();
        inputFont = in.readString();
        inputLetterCase = in.readInt();
        inputText = in.readString();
        optionTitle = in.readString();
        optionName = in.readString();
        optionValue = in.readString();
        serviceName = in.readString();
        serviceType = in.readInt();
        url = in.readString();
        inputImage = in.readString();
    }

    public static final Creator<CustomContentEntity> CREATOR = new Creator<CustomContentEntity>() {
        @Override
        public CustomContentEntity createFromParcel(Parcel in) {
            return new CustomContentEntity(in);
        }

        @Override
        public CustomContentEntity[] newArray(int size) {
            return new CustomContentEntity[size];
        }
    };

    /**
     * Zero, as no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optionType);
        dest.writeString(customizeFee);
        dest.writeString(id);
        dest.writeString(inputColor);
        dest.writeString(inputFont);
        dest.writeInt(inputLetterCase);
        dest.writeString(inputText);
        dest.writeString(optionTitle);
        dest.writeString(optionName);
        dest.writeString(optionValue);
        dest.writeString(serviceName);
        dest.writeInt(serviceType);
        dest.writeString(url);
        dest.writeString(inputImage);
    }
}
