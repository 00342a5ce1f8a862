/*
 * Carries an item price as strings, with the raw amount, the cent amount and the display forms,
 * and moves it between Android components as a Parcelable. OrderGoodsItemsEntity holds two of
 * these, itemPrice and useCurrencyItemPrice, and parcels each with writeParcelable.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemPriceEntity implements Parcelable {
    //货币符号
    public String currencyCode;
    //售卖价格
    public String amount;
    //售卖价格
    public String amountCent;
    //折扣率
    public String discountRate;
    //市场价格
    public String orgPrice;
    //售卖展示价格
    public String displaySalePrice;
    //市场展示价格
    public String displayOrgPrice;

    public ItemPriceEntity() {}

    /**
     * Reads all seven strings in declaration order, the same order that writeToParcel uses. A
     * field added to one method must go in at the same position in the other.
     */
    protected ItemPriceEntity(Parcel in) {
        currencyCode = in.readString();
        amount = in.readString();
        amountCent = in.readString();
        discountRate = in.readString();
        orgPrice = in.readString();
        displaySalePrice = in.readString();
        displayOrgPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencyCode);
        dest.writeString(amount);
        dest.writeString(amountCent);
        dest.writeString(discountRate);
        dest.writeString(orgPrice);
        dest.writeString(displaySalePrice);
        dest.writeString(displayOrgPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ItemPriceEntity> CREATOR = new Creator<ItemPriceEntity>() {
        @Override
        public ItemPriceEntity createFromParcel(Parcel in) {
            return new ItemPriceEntity(in);
        }

        @Override
        public ItemPriceEntity[] newArray(int size) {
            return new ItemPriceEntity[size];
        }
    };
}
