/*
 * Parcelable holder for payment data: an order-detail JSON string, page, order id, pay URL, title
 * and a credit-entities JSON string. Both JSON values travel as plain strings, and the Parcel
 * constructor reads all six fields in the same order writeToParcel writes them, with CREATOR
 * restoring instances from a parcel.
 */
package com.veltavia.payservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class StripePaymentParams implements Parcelable {

    public String mOrderDetailJsonStr;
    public String mPaymentPage;
    public String mOrderId;
    public String mPayUrl;
    public String mTitle;

    public String responseCreditEntitiesJsonStr;

    public StripePaymentParams() {
    }

    protected StripePaymentParams(Parcel in) {
        // Order-detail JSON comes first and the credit-entities JSON last, matching writeToParcel
        // position for position.
        mOrderDetailJsonStr = in.readString();
        mPaymentPage = in.readString();
        mOrderId = in.readString();
        mPayUrl = in.readString();
        mTitle = in.readString();
        responseCreditEntitiesJsonStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOrderDetailJsonStr);
        dest.writeString(mPaymentPage);
        dest.writeString(mOrderId);
        dest.writeString(mPayUrl);
        dest.writeString(mTitle);
        dest.writeString(responseCreditEntitiesJsonStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StripePaymentParams> CREATOR = new Creator<StripePaymentParams>() {
        @Override
        public StripePaymentParams createFromParcel(Parcel in) {
            return new StripePaymentParams(in);
        }

        @Override
        public StripePaymentParams[] newArray(int size) {
            return new StripePaymentParams[size];
        }
    };
}
