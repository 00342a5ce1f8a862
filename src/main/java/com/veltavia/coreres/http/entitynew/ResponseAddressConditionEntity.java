/*
 * Holds phone, VAT and zip-code rules and error texts with two flags, and makes them Parcelable.
 * The eleven fields are written and read in one fixed order, with the two booleans stored as
 * single bytes. Only the regex patterns are stored here; no matching against them happens in this
 * class.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseAddressConditionEntity implements Parcelable {


    public String mobileCode;
    public String mobileErrorMessages; // 电话号码错误消息
    /**
     * Held as a String here, not an int; nothing in this class parses it.
     */
    public String mobileLength; // 手机号长度
    public String vatRegex; // vat（税）税号规则
    public boolean taxTag; // 是否显示税
    public String vatErrorMessage; // 税号错误信息
    public String vatRule; // 税号规则
    public String zipCodeErrorMessage; // 邮编错误信息
    public String zipCodeRegex; // 邮编规则
    public String mobileRegex; // 手机号规则
    public boolean optionFlag; // 是否显示身份证和更多

    public ResponseAddressConditionEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes. Moving a field on one side only shifts every
     * later value into the wrong field.
     */
    protected ResponseAddressConditionEntity(Parcel in) {
        mobileCode = in.readString();
        mobileErrorMessages = in.readString();
        mobileLength = in.readString();
        vatRegex = in.readString();
        // Byte to boolean: any nonzero byte means true, matching the 1/0 written in writeToParcel.
        taxTag = in.readByte() != 0;
        vatErrorMessage = in.readString();
        vatRule = in.readString();
        zipCodeErrorMessage = in.readString();
        zipCodeRegex = in.readString();
        mobileRegex = in.readString();
        optionFlag = in.readByte() != 0;
    }

    public static final Creator<ResponseAddressConditionEntity> CREATOR = new Creator<ResponseAddressConditionEntity>() {
        @Override
        public ResponseAddressConditionEntity createFromParcel(Parcel in) {
            return new ResponseAddressConditionEntity(in);
        }

        @Override
        public ResponseAddressConditionEntity[] newArray(int size) {
            return new ResponseAddressConditionEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobileCode);
        dest.writeString(mobileErrorMessages);
        dest.writeString(mobileLength);
        dest.writeString(vatRegex);
        // Booleans are written as 1 or 0 bytes, in the same slots the constructor reads them from.
        dest.writeByte((byte) (taxTag ? 1 : 0));
        dest.writeString(vatErrorMessage);
        dest.writeString(vatRule);
        dest.writeString(zipCodeErrorMessage);
        dest.writeString(zipCodeRegex);
        dest.writeString(mobileRegex);
        dest.writeByte((byte) (optionFlag ? 1 : 0));
    }
}
