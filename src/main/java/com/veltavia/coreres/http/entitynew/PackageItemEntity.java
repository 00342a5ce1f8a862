/*
 * Holds one package record for an order item (carrier name and icon, status, tracking number,
 * send-out time, a list of track events and delivery-time info) and lets it travel between Android
 * components as a Parcelable. writeToParcel writes the nine fields in one fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PackageItemEntity implements Parcelable {

    public String id;
    public String logisticsProviderIcon;
    public String logisticsProviderName;
    public String orderItemId;
    public String status;
    public List<TrackInfoEntity> trackInfo;
    public String trackingNumber;
    public long sendOutTime;
    public DeliveryTimeInfoEntity deliveryTimeInfo;

    public PackageItemEntity() {
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them. Adding or moving a field on
     * only one side shifts every later read onto the wrong bytes.
     */
    protected PackageItemEntity(Parcel in) {
        id = in.readString();
        logisticsProviderIcon = in.readString();
        logisticsProviderName = in.readString();
        orderItemId = in.readString();
        status = in.readString();
        // A list written as null comes back as null, not as an empty list, so callers must still
        // null-check trackInfo.
        trackInfo = in.createTypedArrayList(TrackInfoEntity.CREATOR);
        trackingNumber = in.readString();
        sendOutTime = in.readLong();
        // Resolves the nested object with DeliveryTimeInfoEntity's class loader. writeParcelable
        // stores the class name alongside the data so it can be rebuilt here.
        deliveryTimeInfo = in.readParcelable(DeliveryTimeInfoEntity.class.getClassLoader());
    }

    public static final Creator<PackageItemEntity> CREATOR = new Creator<PackageItemEntity>() {
        @Override
        public PackageItemEntity createFromParcel(Parcel in) {
            return new PackageItemEntity(in);
        }

        @Override
        public PackageItemEntity[] newArray(int size) {
            return new PackageItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(logisticsProviderIcon);
        dest.writeString(logisticsProviderName);
        dest.writeString(orderItemId);
        dest.writeString(status);
        dest.writeTypedList(trackInfo);
        dest.writeString(trackingNumber);
        dest.writeLong(sendOutTime);
        dest.writeParcelable(deliveryTimeInfo, flags);
    }
}
