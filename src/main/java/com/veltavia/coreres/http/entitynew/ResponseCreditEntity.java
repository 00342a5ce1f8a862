/*
 * Holds a saved payment card record, with account data, expiry, card images and audit fields, and
 * passes it between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * walk the same fields in the same order. Each nullable Long and Integer gets a leading marker
 * byte, and the Boolean del is written as a three-state byte.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseCreditEntity implements Parcelable{

    public String account;

    /**
     * 公司id
     */
    public String companyId;
    /**
     * 创建人
     */
    public String createUid;

    public String cvc;

    public Boolean del;

    public String expMonth;

    public String expYear;

    public Long gmtCreate;

    public Long gmtWrite;

    public String id;

    /**
     * 所属id(一般为用户id)
     */
    public String ownerId;

    public String userId;

    public Integer ver;

    public String writeUid;

    public String desensitizeAccount;

    public String cardSmallPic;

    public String cardUrl;


    /**
     * Must mirror writeToParcel field for field. A missing or reordered read would misalign every
     * value after it.
     */
    protected ResponseCreditEntity(Parcel in) {
        account = in.readString();
        companyId = in.readString();
        createUid = in.readString();
        cvc = in.readString();
        byte tmpDel = in.readByte();
        // Three-state decode: 0 is null and 1 is true. Any other byte, which is 2 from
        // writeToParcel, is false.
        del = tmpDel == 0 ? null : tmpDel == 1;
        expMonth = in.readString();
        expYear = in.readString();
        // Each nullable number is preceded by a marker byte. A value of 0 means it was null and
        // nothing else follows.
        if (in.readByte() == 0) {
            gmtCreate = null;
        } else {
            gmtCreate = in.readLong();
        }
        if (in.readByte() == 0) {
            gmtWrite = null;
        } else {
            gmtWrite = in.readLong();
        }
        id = in.readString();
        ownerId = in.readString();
        userId = in.readString();
        if (in.readByte() == 0) {
            ver = null;
        } else {
            ver = in.readInt();
        }
        writeUid = in.readString();
        desensitizeAccount = in.readString();
        cardSmallPic = in.readString();
        cardUrl = in.readString();
    }

    public static final Creator<ResponseCreditEntity> CREATOR = new Creator<ResponseCreditEntity>() {
        @Override
        public ResponseCreditEntity createFromParcel(Parcel in) {
            return new ResponseCreditEntity(in);
        }

        @Override
        public ResponseCreditEntity[] newArray(int size) {
            return new ResponseCreditEntity[size];
        }
    };

    public ResponseCreditEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(companyId);
        dest.writeString(createUid);
        dest.writeString(cvc);
        // Writes 0 for null, 1 for true and 2 for false, so the reader can tell an absent value
        // from false.
        dest.writeByte((byte) (del == null ? 0 : del ? 1 : 2));
        dest.writeString(expMonth);
        dest.writeString(expYear);
        if (gmtCreate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(gmtCreate);
        }
        if (gmtWrite == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(gmtWrite);
        }
        dest.writeString(id);
        dest.writeString(ownerId);
        dest.writeString(userId);
        if (ver == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ver);
        }
        dest.writeString(writeUid);

        // These three strings come last in both methods. A new field added after them must also be
        // read after cardUrl.
        dest.writeString(desensitizeAccount);
        dest.writeString(cardSmallPic);
        dest.writeString(cardUrl);
    }
}
