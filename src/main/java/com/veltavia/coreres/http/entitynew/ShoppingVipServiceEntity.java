/*
 * Holds the VIP pricing for a cart item, as referenced by ShopCartItemsEntity.vipService: a
 * current and an original VIP price, each in raw, display and useCurrency forms, plus a logo,
 * title and text. The Parcel constructor reads the eleven fields in the order writeToParcel writes
 * them, ints with readInt, strings with readString, and the estimatedPrice flag as a byte.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingVipServiceEntity implements Parcelable {
    /**
     * Each price is spread over fields of mixed types, with the int form first and the two strings
     * after it; swapping the order on one side only would read an int where a string was written.
     */
    public int useCurrencyVipPrice;
    public String displayVipPrice;
    public String vipPrice;
    public int useCurrencyVipOrgPrice;
    public String displayVipOrgPrice;
    public String vipOrgPrice;

    public String logo;
    public String contextId;
    public String title;
    public String contextText;
    public boolean estimatedPrice;

    public ShoppingVipServiceEntity() {
    }

    protected ShoppingVipServiceEntity(Parcel in) {
        useCurrencyVipPrice = in.readInt();
        displayVipPrice = in.readString();
        vipPrice = in.readString();
        useCurrencyVipOrgPrice = in.readInt();
        displayVipOrgPrice = in.readString();
        vipOrgPrice = in.readString();
        logo = in.readString();
        contextId = in.readString();
        title = in.readString();
        contextText = in.readString();
        // The flag goes last as a single byte; any non-zero value reads back as true.
        estimatedPrice = in.readByte() != 0;
    }

    public static final Creator<ShoppingVipServiceEntity> CREATOR = new Creator<ShoppingVipServiceEntity>() {
        @Override
        public ShoppingVipServiceEntity createFromParcel(Parcel in) {
            return new ShoppingVipServiceEntity(in);
        }

        @Override
        public ShoppingVipServiceEntity[] newArray(int size) {
            return new ShoppingVipServiceEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(useCurrencyVipPrice);
        dest.writeString(displayVipPrice);
        dest.writeString(vipPrice);
        dest.writeInt(useCurrencyVipOrgPrice);
        dest.writeString(displayVipOrgPrice);
        dest.writeString(vipOrgPrice);
        dest.writeString(logo);
        dest.writeString(contextId);
        dest.writeString(title);
        dest.writeString(contextText);
        dest.writeByte((byte) (estimatedPrice ? 1 : 0));
    }
}
