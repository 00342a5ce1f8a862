/*
 * Holds one navigation entry (names, icon and picture URLs, id, two int codes and a jump URL) and
 * moves it between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * handle the same nine fields in the same sequence, and CREATOR connects them to the platform.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseHomeNavigatorEntity implements Parcelable {
    public String name;
    public String icon;
    public String unIcon;
    public String id;
    public int tabType;
    public int jumpType;
    public String jumpUrl;//跳转页面的url
    public String selectedPicUrl;
    public String unselectedPicUrl;


    public ResponseHomeNavigatorEntity() {
    }

    /**
     * jumpType is read before tabType, matching writeToParcel rather than the declaration order.
     * Swapping the order on one side only would exchange the two int values without any error.
     */
    protected ResponseHomeNavigatorEntity(Parcel in) {
        name = in.readString();
        icon = in.readString();
        unIcon = in.readString();
        id = in.readString();
        jumpType = in.readInt();
        tabType = in.readInt();
        jumpUrl = in.readString();
        selectedPicUrl = in.readString();
        unselectedPicUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(unIcon);
        dest.writeString(id);
        dest.writeInt(jumpType);
        dest.writeInt(tabType);
        dest.writeString(jumpUrl);
        dest.writeString(selectedPicUrl);
        dest.writeString(unselectedPicUrl);
    }

    /**
     * Android finds this by the name CREATOR to rebuild entries, including entries inside lists
     * read with createTypedArrayList.
     */
    public static final Parcelable.Creator<ResponseHomeNavigatorEntity> CREATOR = new Parcelable.Creator<ResponseHomeNavigatorEntity>() {
        @Override
        public ResponseHomeNavigatorEntity createFromParcel(Parcel in) {
            return new ResponseHomeNavigatorEntity(in);
        }

        @Override
        public ResponseHomeNavigatorEntity[] newArray(int size) {
            return new ResponseHomeNavigatorEntity[size];
        }
    };
}
