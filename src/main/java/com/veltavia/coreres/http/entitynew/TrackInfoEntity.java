/*
 * Holds one tracking checkpoint for an order (status, sub-status, date, detail text and location,
 * all as strings) and makes it parcelable. The Parcel constructor reads the five strings in the
 * order writeToParcel writes them, so the two methods must change together.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * This interface order trackInfo class
 */
public class TrackInfoEntity implements Parcelable {

    /**
     * checkpoint delivery status
     */
    public String checkpointDeliveryStatus;
    /**
     * checkpoint delivery sub status
     */
    public String checkpointDeliverySubstatus;
    /**
     * checkpoint date
     */
    public String checkpointDate;
    /**
     * trackingDetail
     */
    public String trackingDetail;
    /**
     * location
     */
    public String location;

    public TrackInfoEntity() {
    }

    protected TrackInfoEntity(Parcel in) {
        checkpointDeliveryStatus = in.readString();
        checkpointDeliverySubstatus = in.readString();
        // The date is kept as the string received, so any sorting or comparison by date has to
        // parse it first.
        checkpointDate = in.readString();
        trackingDetail = in.readString();
        location = in.readString();
    }

    public static final Creator<TrackInfoEntity> CREATOR = new Creator<TrackInfoEntity>() {
        @Override
        public TrackInfoEntity createFromParcel(Parcel in) {
            return new TrackInfoEntity(in);
        }

        @Override
        public TrackInfoEntity[] newArray(int size) {
            return new TrackInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString carry null through unchanged, so a missing checkpoint field
        // is still null after the round trip.
        dest.writeString(checkpointDeliveryStatus);
        dest.writeString(checkpointDeliverySubstatus);
        dest.writeString(checkpointDate);
        dest.writeString(trackingDetail);
        dest.writeString(location);
    }
}
