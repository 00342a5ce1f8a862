/*
 * Carries a payment reply's fields (ids, status, link and secret strings, a version) and flattens
 * them into an Android Parcel and back. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them, so both must change together.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseOrderPayEntity implements Parcelable {

    public String cmd;
    public String companyId;
    public Boolean del;
    public String id;
    public String client_secret;
    public String linkHref;
    public String stripePaymentPage;
    public String orderSeq;
    public String paymentId;
    public String status;
    public String tokenId;
    public Long ver;

    public ResponseOrderPayEntity() {
    }

    protected ResponseOrderPayEntity(Parcel in) {
        cmd = in.readString();
        companyId = in.readString();
        byte tmpDel = in.readByte();
        // Three-state byte: 0 is null, 1 is true and any other value is false; the writer uses 2
        // for false.
        del = tmpDel == 0 ? null : tmpDel == 1;
        id = in.readString();
        client_secret = in.readString();
        linkHref = in.readString();
        stripePaymentPage = in.readString();
        orderSeq = in.readString();
        paymentId = in.readString();
        status = in.readString();
        tokenId = in.readString();
        // ver is preceded by a presence byte, so a null version stays null instead of becoming 0.
        if (in.readByte() == 0) {
            ver = null;
        } else {
            ver = in.readLong();
        }
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Creator<ResponseOrderPayEntity> CREATOR = new Creator<ResponseOrderPayEntity>() {
        @Override
        public ResponseOrderPayEntity createFromParcel(Parcel in) {
            return new ResponseOrderPayEntity(in);
        }

        @Override
        public ResponseOrderPayEntity[] newArray(int size) {
            return new ResponseOrderPayEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cmd);
        dest.writeString(companyId);
        // Example: del = true writes 1, del = false writes 2 and del = null writes 0.
        dest.writeByte((byte) (del == null ? 0 : del ? 1 : 2));
        dest.writeString(id);
        dest.writeString(client_secret);
        dest.writeString(linkHref);
        dest.writeString(stripePaymentPage);
        dest.writeString(orderSeq);
        dest.writeString(paymentId);
        dest.writeString(status);
        dest.writeString(tokenId);
        if (ver == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(ver);
        }
    }
}
