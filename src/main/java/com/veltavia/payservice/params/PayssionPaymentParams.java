/*
 * Parcelable holder for six payment strings, adding an intent id and a client secret to the page,
 * order id, pay URL and title. writeToParcel and the Parcel constructor share one fixed field
 * order, and CREATOR uses that constructor to restore instances from a parcel.
 */
package com.veltavia.payservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class PayssionPaymentParams implements Parcelable {

    public String mPaymentPage;
    public String mOrderId;
    public String mIntentId;
    public String mPayUrl;
    public String mTitle;
    public String mClientSecret;

    public PayssionPaymentParams() {
    }

    /**
     * Reads the six strings positionally, so this list must stay in step with writeToParcel.
     */
    protected PayssionPaymentParams(Parcel in) {
        mPaymentPage = in.readString();
        mOrderId = in.readString();
        mIntentId = in.readString();
        mPayUrl = in.readString();
        mTitle = in.readString();
        mClientSecret = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPaymentPage);
        dest.writeString(mOrderId);
        dest.writeString(mIntentId);
        dest.writeString(mPayUrl);
        dest.writeString(mTitle);
        dest.writeString(mClientSecret);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayssionPaymentParams> CREATOR = new Creator<PayssionPaymentParams>() {
        @Override
        public PayssionPaymentParams createFromParcel(Parcel in) {
            return new PayssionPaymentParams(in);
        }

        @Override
        public PayssionPaymentParams[] newArray(int size) {
            return new PayssionPaymentParams[size];
        }
    };
}
