/*
 * Carries four payment strings (page, order id, pay URL and title) as a Parcelable so they can
 * pass between Android components. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, and CREATOR is what the platform calls to rebuild an instance.
 */
package com.veltavia.payservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class KlarnaPaymentParams implements Parcelable {

    public String mPaymentPage;
    public String mOrderId;
    public String mPayUrl;
    public String mTitle;

    public KlarnaPaymentParams() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them, so swapping two lines
     * would silently swap their values.
     */
    protected KlarnaPaymentParams(Parcel in) {
        mPaymentPage = in.readString();
        mOrderId = in.readString();
        mPayUrl = in.readString();
        mTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPaymentPage);
        dest.writeString(mOrderId);
        dest.writeString(mPayUrl);
        dest.writeString(mTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KlarnaPaymentParams> CREATOR = new Creator<KlarnaPaymentParams>() {
        @Override
        public KlarnaPaymentParams createFromParcel(Parcel in) {
            return new KlarnaPaymentParams(in);
        }

        @Override
        public KlarnaPaymentParams[] newArray(int size) {
            return new KlarnaPaymentParams[size];
        }
    };
}
