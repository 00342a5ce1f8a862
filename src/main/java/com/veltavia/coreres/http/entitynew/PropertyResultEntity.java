/*
 * Holds four spec strings and makes them Parcelable. It can also turn them into a SkuAttribute:
 * toSkuAttribute copies code, specVal, specUrl and specTone into a fresh object.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;

public class PropertyResultEntity implements Parcelable {

    public String specTone;
    public String specUrl;
    public String specVal;
    public String code;

    public PropertyResultEntity() {
    }

    /**
     * Read order (specTone, specUrl, specVal, code) must match writeToParcel exactly.
     */
    protected PropertyResultEntity(Parcel source) {
        specTone = source.readString();
        specUrl = source.readString();
        specVal = source.readString();
        code = source.readString();
    }

    public final static Creator<PropertyResultEntity> CREATOR = new Creator<PropertyResultEntity>() {

        @Override
        public PropertyResultEntity createFromParcel(Parcel source) {
            return new PropertyResultEntity(source);
        }

        @Override
        public PropertyResultEntity[] newArray(int size) {
            return new PropertyResultEntity[size];
        }

    }
            ;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specTone);
        dest.writeString(specUrl);
        dest.writeString(specVal);
        dest.writeString(code);
    }

    /**
     * Builds a new SkuAttribute on every call and copies the four fields one by one. Changes to
     * the returned object do not affect this entity's fields.
     */
    public SkuAttribute toSkuAttribute(){
        SkuAttribute skuAttr = new SkuAttribute();
        skuAttr.setCode(code);
        skuAttr.setSpecVal(specVal);
        skuAttr.setSpecUrl(specUrl);
        skuAttr.setSpecTone(specTone);
        return skuAttr;
    }
}
