/*
 * Carries evaluateJsonStr and lastPageName through an Android Parcel; CREATOR reads them back in
 * the order writeToParcel writes them.
 */
package com.veltavia.goodsdetailservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluateParams implements Parcelable {
    public String evaluateJsonStr;
    public String lastPageName;

    public EvaluateParams() {
    }

    /**
     * evaluateJsonStr comes first, then lastPageName. Both methods must keep that order, because
     * the Parcel stores only values and changing one side would exchange the two strings.
     */
    protected EvaluateParams(Parcel in) {
        evaluateJsonStr = in.readString();
        lastPageName = in.readString();
    }

    public static final Creator<EvaluateParams> CREATOR = new Creator<EvaluateParams>() {
        @Override
        public EvaluateParams createFromParcel(Parcel in) {
            return new EvaluateParams(in);
        }

        @Override
        public EvaluateParams[] newArray(int size) {
            return new EvaluateParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(evaluateJsonStr);
        dest.writeString(lastPageName);
    }
}
