/*
 * Holds a shipping option's day range as nullable integers and as strings, fee values in raw and
 * display form, and a selected flag, and flattens them into an Android Parcel and back. Both
 * directions walk the fields in the same order, so a change to one must be mirrored in the other.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseShippingMethodEntity implements Parcelable {

    /**
     * Boxed so an unknown minimum stays null; the parcel code guards it with a presence byte, as
     * it does for maxDay.
     */
    public Integer minDay;
    public String maxDayStr;
    public String minDayStr;
    public String freeLimit;
    public Integer maxDay;
    public String fee;
    public String name;
    public String displayName;
    public long useCurrencyFee;
    public boolean selected;
    public String displayFee;
    public String displayFreeLimit;
    public String displayOriginalFee;

    public ResponseShippingMethodEntity() {
    }

    protected ResponseShippingMethodEntity(Parcel in) {
        // Byte 0 means null was written and no int follows; reading an int anyway would shift
        // every later field.
        if (in.readByte() == 0) {
            minDay = null;
        } else {
            minDay = in.readInt();
        }
        maxDayStr = in.readString();
        minDayStr = in.readString();
        freeLimit = in.readString();
        if (in.readByte() == 0) {
            maxDay = null;
        } else {
            maxDay = in.readInt();
        }
        fee = in.readString();
        name = in.readString();
        displayName = in.readString();
        // Primitive long written without a presence byte, so it can never come back null.
        useCurrencyFee = in.readLong();
        selected = in.readByte() != 0;
        displayFee = in.readString();
        displayFreeLimit = in.readString();
        displayOriginalFee = in.readString();
    }

    public static final Creator<ResponseShippingMethodEntity> CREATOR = new Creator<ResponseShippingMethodEntity>() {
        @Override
        public ResponseShippingMethodEntity createFromParcel(Parcel in) {
            return new ResponseShippingMethodEntity(in);
        }

        @Override
        public ResponseShippingMethodEntity[] newArray(int size) {
            return new ResponseShippingMethodEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: minDay = 3 writes byte 1 then int 3; minDay = null writes only byte 0.
        if (minDay == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(minDay);
        }
        dest.writeString(maxDayStr);
        dest.writeString(minDayStr);
        dest.writeString(freeLimit);
        if (maxDay == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxDay);
        }
        dest.writeString(fee);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeLong(useCurrencyFee);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(displayFee);
        dest.writeString(displayFreeLimit);
        dest.writeString(displayOriginalFee);
    }
}
