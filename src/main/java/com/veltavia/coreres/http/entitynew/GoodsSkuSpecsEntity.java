/*
 * Describes one specification value of a SKU, parcels its five string fields in a fixed order, and
 * converts itself into the SkuAttribute used by the spec widget. sortNumber is not written to the
 * parcel, so a copy rebuilt from a parcel has 0 there.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;

public class GoodsSkuSpecsEntity implements Parcelable{

    public String specName;
    public String specVal;

    public String specTone;
    public String specUrl;
    public String code;
    public int sortNumber;

    public GoodsSkuSpecsEntity(){}

    /**
     * Must read the five strings in the same order that writeToParcel writes them.
     */
    protected GoodsSkuSpecsEntity(Parcel in) {
        specName = in.readString();
        specVal = in.readString();
        specTone = in.readString();
        specUrl = in.readString();
        code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specName);
        dest.writeString(specVal);
        dest.writeString(specTone);
        dest.writeString(specUrl);
        dest.writeString(code);
    }

    public static final Creator<GoodsSkuSpecsEntity> CREATOR = new Creator<GoodsSkuSpecsEntity>() {
        @Override
        public GoodsSkuSpecsEntity createFromParcel(Parcel in) {
            return new GoodsSkuSpecsEntity(in);
        }

        @Override
        public GoodsSkuSpecsEntity[] newArray(int size) {
            return new GoodsSkuSpecsEntity[size];
        }
    };

    /**
     * Copies the five string fields into a new SkuAttribute and leaves sortNumber behind.
     * GoodsSkusEntity.getSkuAttributes calls this once for each spec.
     */
    public SkuAttribute toSkuAttribute(){
        SkuAttribute sku = new SkuAttribute();
        sku.setSpecName(specName);
        sku.setSpecVal(specVal);
        sku.setSpecTone(specTone);
        sku.setSpecUrl(specUrl);
        sku.setCode(code);
        return sku;
    }
}
