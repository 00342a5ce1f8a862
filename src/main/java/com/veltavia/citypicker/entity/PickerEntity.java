/*
 * Carries one picker record of string fields plus an optional level, and implements Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. The nullable
 * level travels as a flag byte, followed by the int only when it is present.
 */
package com.veltavia.citypicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PickerEntity implements Parcelable {
    public String firstLetter;
    public String id;
    public String jianpin;
    public Integer level;
    public String name;
    public String nameEn;
    public String pid;
    public String pinyin;
    public String postCode;

    public PickerEntity() {
    }

    protected PickerEntity(Parcel in) {
        firstLetter = in.readString();
        id = in.readString();
        jianpin = in.readString();
        // Byte 0 means writeToParcel saw a null level and wrote no int, so nothing more is read
        // for this field.
        if (in.readByte() == 0) {
            level = null;
        } else {
            level = in.readInt();
        }
        name = in.readString();
        nameEn = in.readString();
        pid = in.readString();
        pinyin = in.readString();
        postCode = in.readString();
    }

    /**
     * Parcel readers use this to rebuild instances; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<PickerEntity> CREATOR = new Creator<PickerEntity>() {
        @Override
        public PickerEntity createFromParcel(Parcel in) {
            return new PickerEntity(in);
        }

        @Override
        public PickerEntity[] newArray(int size) {
            return new PickerEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstLetter);
        dest.writeString(id);
        dest.writeString(jianpin);
        // The flag byte keeps null distinct from every int value. For example, level 2 is written
        // as byte 1 and then int 2.
        if (level == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(level);
        }
        dest.writeString(name);
        dest.writeString(nameEn);
        dest.writeString(pid);
        dest.writeString(pinyin);
        dest.writeString(postCode);
    }
}
