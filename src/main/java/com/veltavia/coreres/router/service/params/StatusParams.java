/*
 * Packs the display options and texts for a status screen into one Parcelable, with the booleans
 * as single bytes, the image id as an int and then three strings.
 */
package com.veltavia.coreres.router.service.params;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusParams implements Parcelable {

    public boolean mIsShowContinueShopping;// 是否显示继续购物按钮
    public boolean mIsShowViewOrderDetail;// 是否显示查看订单详情按钮
    /**
     * Travels as a raw int in the parcel, between the second and third boolean.
     */
    public int mDrawableRes; // 显示的图片
    public boolean mIsLoadRecommend; // 是否拉取推荐数据
    public boolean mIsShowClose; // 是否显示关闭按钮
    public String mStatusInformation; // 状态显示
    public String mStatusDescription; // 状态描述
    public String mOrderId; // 订单id

    public StatusParams() {
    }

    protected StatusParams(Parcel in) {
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        mIsShowContinueShopping = in.readByte() != 0;
        mIsShowViewOrderDetail = in.readByte() != 0;
        mDrawableRes = in.readInt();
        mIsLoadRecommend = in.readByte() != 0;
        mIsShowClose = in.readByte() != 0;
        mStatusInformation = in.readString();
        mStatusDescription = in.readString();
        mOrderId = in.readString();
    }

    public static final Creator<StatusParams> CREATOR = new Creator<StatusParams>() {
        @Override
        public StatusParams createFromParcel(Parcel in) {
            return new StatusParams(in);
        }

        @Override
        public StatusParams[] newArray(int size) {
            return new StatusParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is continue-shopping, view-order-detail, drawable id, load-recommend,
        // show-close, then information, description and order id; the constructor must read in
        // exactly this order, otherwise, for example, the int would absorb the wrong bytes.
        dest.writeByte((byte) (mIsShowContinueShopping ? 1 : 0));
        dest.writeByte((byte) (mIsShowViewOrderDetail ? 1 : 0));
        dest.writeInt(mDrawableRes);
        dest.writeByte((byte) (mIsLoadRecommend ? 1 : 0));
        dest.writeByte((byte) (mIsShowClose ? 1 : 0));
        dest.writeString(mStatusInformation);
        dest.writeString(mStatusDescription);
        dest.writeString(mOrderId);
    }
}
