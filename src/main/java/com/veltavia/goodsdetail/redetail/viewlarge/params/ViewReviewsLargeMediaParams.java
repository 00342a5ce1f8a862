/*
 * Bundles a list position, an spuId, a page number, a list of ViewReviewsMediaEntity items and two
 * string filter lists (queryType, sortColumn) so they can travel together through an Android
 * Parcel, rebuilt on the other side by CREATOR.
 */
package com.veltavia.goodsdetail.redetail.viewlarge.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ViewReviewsLargeMediaParams implements Parcelable {

    public int position;
    public String spuId;
    public int pageNum;
    /**
     * 聚合列表数据
     */
    public List<ViewReviewsMediaEntity> mViewReviewsMediaEntities;
    public List<String> queryType;
    public List<String> sortColumn;

    public ViewReviewsLargeMediaParams() {
    }

    public static final Creator<ViewReviewsLargeMediaParams> CREATOR = new Creator<ViewReviewsLargeMediaParams>() {
        @Override
        public ViewReviewsLargeMediaParams createFromParcel(Parcel in) {
            return new ViewReviewsLargeMediaParams(in);
        }

        @Override
        public ViewReviewsLargeMediaParams[] newArray(int size) {
            return new ViewReviewsLargeMediaParams[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: two ints, the typed list, the two string
     * lists, then spuId. spuId is declared second but sits last in the Parcel, so reordering only
     * one of the two methods misaligns every later field.
     */
    protected ViewReviewsLargeMediaParams(Parcel in) {
        position = in.readInt();
        pageNum = in.readInt();
        // createTypedArrayList needs the element type's CREATOR to rebuild what writeTypedList
        // wrote; a null list written there comes back as null.
        mViewReviewsMediaEntities = in.createTypedArrayList(ViewReviewsMediaEntity.CREATOR);
        queryType = in.createStringArrayList();
        sortColumn = in.createStringArrayList();
        spuId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(pageNum);
        dest.writeTypedList(mViewReviewsMediaEntities);
        dest.writeStringList(queryType);
        dest.writeStringList(sortColumn);
        dest.writeString(spuId);
    }
}
