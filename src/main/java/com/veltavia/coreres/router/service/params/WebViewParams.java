/*
 * Carries the same four strings as WebAppParams, url, title, order id and previous page name, as a
 * Parcelable but without the header flag.
 */
package com.veltavia.coreres.router.service.params;

import android.os.Parcel;
import android.os.Parcelable;

public class WebViewParams implements Parcelable {

    public String url;

    public String title;

    public String orderId;

    public String lastPageName;

    public WebViewParams() {
    }


    /**
     * Strings are read in the order they are written, url, title, orderId, lastPageName, and a
     * field written as null comes back as null.
     */
    protected WebViewParams(Parcel in) {
        url = in.readString();
        title = in.readString();
        orderId = in.readString();
        lastPageName = in.readString();
    }

    public static final Creator<WebViewParams> CREATOR = new Creator<WebViewParams>() {
        @Override
        public WebViewParams createFromParcel(Parcel in) {
            return new WebViewParams(in);
        }

        @Override
        public WebViewParams[] newArray(int size) {
            return new WebViewParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this in step with the parcel constructor; writing title first here alone would
        // leave the title in url.
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(orderId);
        dest.writeString(lastPageName);
    }
}
