/*
 * Holds one post with its pictures, videos, linked goods, product codes, author data and counters,
 * and makes it a Parcelable for passing between Android components. writeToParcel and the Parcel
 * constructor must walk the fields in the same order. Nullable Long timestamps are framed by a
 * presence byte, and booleans travel as single bytes. Nested lists of GoodsVideoEntity and
 * ResponseGoodsEntity are rebuilt through those classes' own CREATORs, so they must be Parcelable
 * too.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PostDetailEntity implements Parcelable {

    public List<String> blogPics;
    public List<GoodsVideoEntity> videos;
    public String companyId;
    public String content;
    public String cooperationId;
    public String createUid;
    public boolean del;
    /**
     * The timestamps are boxed Long so that "no value" can be null. That is why each one needs the
     * presence-byte framing in the parcel code below.
     */
    public Long gmtCreate;
    public Long gmtWrite;
    public String id;
    public String influencerId;
    public int likes;
    public List<ResponseGoodsEntity> mallGoodsDTO;
    public String ownerId;
    public String pictureList;
    public Long postsDate;
    public String productCodeList;
    public List<String> productCodes;
    public String publisher;
    public int role;
    public boolean status;
    public boolean isAgree;
    public int type;
    public String url;
    public int ver;
    public String writeUid;
    public String userName;
    // 头像
    public String headImage;

    public PostDetailEntity() {
    }

    /**
     * Mirrors writeToParcel field for field. The three conditional timestamp reads consume either
     * one byte or one byte plus eight, so any mismatch in the flags misaligns everything after
     * them.
     */
    protected PostDetailEntity(Parcel in) {
        blogPics = in.createStringArrayList();
        videos = in.createTypedArrayList(GoodsVideoEntity.CREATOR);
        companyId = in.readString();
        content = in.readString();
        cooperationId = in.readString();
        createUid = in.readString();
        // Booleans are stored as one byte each; any nonzero byte reads as true.
        del = in.readByte() != 0;
        // Example: a null gmtCreate was written as the single byte 0, so this branch sets null and
        // reads no long. A value of 1700 was written as 1 then 1700, so the else branch reads
        // 1700.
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
        influencerId = in.readString();
        likes = in.readInt();
        // Each element is rebuilt by ResponseGoodsEntity.CREATOR; a list written as null stays
        // null here.
        mallGoodsDTO = in.createTypedArrayList(ResponseGoodsEntity.CREATOR);
        ownerId = in.readString();
        pictureList = in.readString();
        if (in.readByte() == 0) {
            postsDate = null;
        } else {
            postsDate = in.readLong();
        }
        productCodeList = in.readString();
        productCodes = in.createStringArrayList();
        publisher = in.readString();
        role = in.readInt();
        status = in.readByte() != 0;
        isAgree = in.readByte() != 0;
        type = in.readInt();
        url = in.readString();
        ver = in.readInt();
        writeUid = in.readString();
        userName = in.readString();
        headImage = in.readString();
    }

    public static final Creator<PostDetailEntity> CREATOR = new Creator<PostDetailEntity>() {
        @Override
        public PostDetailEntity createFromParcel(Parcel in) {
            return new PostDetailEntity(in);
        }

        @Override
        public PostDetailEntity[] newArray(int size) {
            return new PostDetailEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in exactly the order the Parcel constructor reads. Every new field must be added at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(blogPics);
        dest.writeTypedList(videos);
        dest.writeString(companyId);
        dest.writeString(content);
        dest.writeString(cooperationId);
        dest.writeString(createUid);
        dest.writeByte((byte) (del ? 1 : 0));
        // A presence flag comes first so the reader knows whether a long follows. Writing a bare
        // long here would fail on null during unboxing.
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
        dest.writeString(influencerId);
        dest.writeInt(likes);
        dest.writeTypedList(mallGoodsDTO);
        dest.writeString(ownerId);
        dest.writeString(pictureList);
        if (postsDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(postsDate);
        }
        dest.writeString(productCodeList);
        // productCodes is written as a list, separately from the productCodeList string above; no
        // code here keeps the two in sync.
        dest.writeStringList(productCodes);
        dest.writeString(publisher);
        dest.writeInt(role);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeByte((byte) (isAgree ? 1 : 0));
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeInt(ver);
        dest.writeString(writeUid);
        dest.writeString(userName);
        dest.writeString(headImage);
    }
}
