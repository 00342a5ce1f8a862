/*
 * Carries one forum post as a Parcelable: author data, counters, flags, share info, tags, and
 * lists of media and linked goods. Unlike ForumCopyMediaEntity, it holds media as a list. The
 * Parcel constructor and writeToParcel set the wire order, which differs from the field
 * declaration order, so keep those two methods in step rather than the field list.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ForumEntity implements Parcelable{

    public int auditStatus;
    public String channel;
    public int collect;
    public boolean collectFlag;
    public int comment;
    public String companyId;
    public String content;
    public String countryCode;
    public boolean del;
    public boolean followingFlag;
    public long gmtCreate;
    public String gmtCreateContent;
    public long gmtWrite;
    public String headImage;
    public String id;
    public String influencerId;
    public boolean likeFlag;
    public int likes;
    public long postsDate;
    public String publisher;
    public int role;
    public boolean self;
    public boolean status;
    public int type;
    public int ver;
    /**
     * shareInfo, tag, media and product are declared last, yet in the parcel media follows likes,
     * product follows postsDate, tag follows status, and shareInfo comes at the very end.
     */
    public ShareInfoEntity shareInfo;
    public List<ContentTagEntity> tag;
    public List<MediaEntity> media;
    public List<ResponseGoodsEntity> product;

    /**
     * The empty constructor leaves fields at null, 0 or false, for code that fills them directly.
     */
    public ForumEntity() {
    }

    /**
     * Each boolean comes back from one byte, nonzero meaning true. The three lists are rebuilt
     * through their element CREATORs, and shareInfo through readParcelable with ShareInfoEntity's
     * class loader.
     */
    protected ForumEntity(Parcel in) {
        auditStatus = in.readInt();
        channel = in.readString();
        collect = in.readInt();
        collectFlag = in.readByte() != 0;
        comment = in.readInt();
        companyId = in.readString();
        content = in.readString();
        countryCode = in.readString();
        del = in.readByte() != 0;
        followingFlag = in.readByte() != 0;
        gmtCreate = in.readLong();
        gmtCreateContent = in.readString();
        gmtWrite = in.readLong();
        headImage = in.readString();
        id = in.readString();
        influencerId = in.readString();
        likeFlag = in.readByte() != 0;
        likes = in.readInt();
        media = in.createTypedArrayList(MediaEntity.CREATOR);
        postsDate = in.readLong();
        product = in.createTypedArrayList(ResponseGoodsEntity.CREATOR);
        publisher = in.readString();
        role = in.readInt();
        self = in.readByte() != 0;
        status = in.readByte() != 0;
        tag = in.createTypedArrayList(ContentTagEntity.CREATOR);
        type = in.readInt();
        ver = in.readInt();
        shareInfo = in.readParcelable(ShareInfoEntity.class.getClassLoader());
    }

    public static final Creator<ForumEntity> CREATOR = new Creator<ForumEntity>() {
        @Override
        public ForumEntity createFromParcel(Parcel in) {
            return new ForumEntity(in);
        }

        @Override
        public ForumEntity[] newArray(int size) {
            return new ForumEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor value for value. For example, because media is written right after
     * likes, the reader must call createTypedArrayList(MediaEntity.CREATOR) right after the
     * readInt for likes, or every later value would be misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(auditStatus);
        dest.writeString(channel);
        dest.writeInt(collect);
        dest.writeByte((byte) (collectFlag ? 1 : 0));
        dest.writeInt(comment);
        dest.writeString(companyId);
        dest.writeString(content);
        dest.writeString(countryCode);
        dest.writeByte((byte) (del ? 1 : 0));
        dest.writeByte((byte) (followingFlag ? 1 : 0));
        dest.writeLong(gmtCreate);
        dest.writeString(gmtCreateContent);
        dest.writeLong(gmtWrite);
        dest.writeString(headImage);
        dest.writeString(id);
        dest.writeString(influencerId);
        dest.writeByte((byte) (likeFlag ? 1 : 0));
        dest.writeInt(likes);
        dest.writeTypedList(media);
        dest.writeLong(postsDate);
        dest.writeTypedList(product);
        dest.writeString(publisher);
        dest.writeInt(role);
        dest.writeByte((byte) (self ? 1 : 0));
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeTypedList(tag);
        dest.writeInt(type);
        dest.writeInt(ver);
        dest.writeParcelable(shareInfo, flags);
    }
}
