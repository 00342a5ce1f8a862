/*
 * Carries a URL, title, order id, previous page name and a header flag as a Parcelable; the flag
 * is written last even though it is declared before lastPageName.
 */
package com.veltavia.coreres.router.service.params;

import android.os.Parcel;
import android.os.Parcelable;

public class WebAppParams implements Parcelable {

    public String url;

    public String title;

    public String orderId;

    /**
     * Defaults to true for instances built with the no-argument constructor.
     */
    public boolean hasHeader = true;

    public String lastPageName;

    public WebAppParams() {
    }


    protected WebAppParams(Parcel in) {
        url = in.readString();
        title = in.readString();
        orderId = in.readString();
        lastPageName = in.readString();
        // Read after the four strings to mirror writeToParcel; the parcel value replaces the
        // default, so a written false stays false.
        hasHeader = in.readByte() != 0;
    }

    public static final Creator<WebAppParams> CREATOR = new Creator<WebAppParams>() {
        @Override
        public WebAppParams createFromParcel(Parcel in) {
            return new WebAppParams(in);
        }

        @Override
        public WebAppParams[] newArray(int size) {
            return new WebAppParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(orderId);
        dest.writeString(lastPageName);
        dest.writeByte((byte) (hasHeader ? 1 : 0));
    }
}
