/*
 * Represents one spec option of a variant: its group name, displayed value, tone, image URL and
 * code. Identity comes from code alone, because equals and hashCode ignore the other four fields,
 * so List.contains and hash lookups treat two options with the same code as the same option.
 * SkuScrollView keeps one of these per group as a mutable selection slot, filling it with
 * setAttribute and emptying it with clear. Parcel order is name, value, tone, URL, code; it
 * differs from declaration order, but read and write follow it identically.
 */
package com.veltavia.coreres.widgets.spec.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public class SkuAttribute implements Parcelable {
    private String code;
    private String specName;
    private String specVal;
    private String specTone;
    private String specUrl;

    public SkuAttribute() {
    }

    /**
     * Creates a slot that knows only its group name; code stays null, which SkuScrollView reads as
     * "nothing chosen in this group".
     */
    public SkuAttribute(String specName) {
        this.specName = specName;
    }

    public SkuAttribute(String specName, String specVal, String specTone, String specUrl, String code) {
        this.specName = specName;
        this.specVal = specVal;
        this.specTone = specTone;
        this.specUrl = specUrl;
        this.code = code;
    }

    /**
     * Reads in the same order writeToParcel writes: specName, specVal, specTone, specUrl, code.
     */
    protected SkuAttribute(Parcel in) {
        specName = in.readString();
        specVal = in.readString();
        specTone = in.readString();
        specUrl = in.readString();
        code = in.readString();
    }


    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(specName);
        dest.writeString(specVal);
        dest.writeString(specTone);
        dest.writeString(specUrl);
        dest.writeString(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static final Creator<SkuAttribute> CREATOR = new Creator<SkuAttribute>() {
        @Override
        public SkuAttribute createFromParcel(Parcel in) {
            return new SkuAttribute(in);
        }

        @Override
        public SkuAttribute[] newArray(int size) {
            return new SkuAttribute[size];
        }
    };

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecVal() {
        return specVal;
    }

    public void setSpecVal(String specVal) {
        this.specVal = specVal;
    }


    public String getSpecTone() {
        return specTone;
    }

    public void setSpecTone(String specTone) {
        this.specTone = specTone;
    }

    public String getSpecUrl() {
        return specUrl;
    }

    public void setSpecUrl(String specUrl) {
        this.specUrl = specUrl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies all five fields from the given attribute, so this slot takes on the chosen value
     * while remaining a separate object.
     */
    public void setAttribute(SkuAttribute attribute) {
        this.specName = attribute.getSpecName();
        this.specVal = attribute.getSpecVal();
        this.specTone = attribute.getSpecTone();
        this.specUrl = attribute.getSpecUrl();
        this.code = attribute.getCode();
    }

    /**
     * Resets every field except specName, so the slot keeps its group and returns to the "nothing
     * chosen" state with a null code.
     */
    public void clear() {
        this.specVal = null;
        this.specTone = null;
        this.specUrl = null;
        this.code = null;
    }

    @Override
    public boolean equals(Object obj) {
        SkuAttribute other = (SkuAttribute) obj;
        return Objects.equals(this.code, other.code);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }
}
