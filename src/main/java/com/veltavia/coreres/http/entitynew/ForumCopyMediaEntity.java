/*
 * Carries one forum post, with author, counters, flags, tags, linked goods and a single media
 * item, and implements Parcelable for passing between Android components. Its fields match
 * ForumEntity, except that media here is one MediaEntity rather than a list. Reading and writing
 * follow one fixed sequence, so any added field must be inserted at the same position on both
 * sides.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ForumCopyMediaEntity implements Parcelable {
    public int auditStatus;//审核状态
    public String channel;//渠道
    public int collect;//收藏映射数量
    public boolean collectFlag;//是否收藏
    public int comment;//评论映射数量
    public String companyId;//租户id
    public String content;//内容
    public String countryCode;//国家
    public boolean del;//是否软删除
    public boolean followingFlag;//当前用户是否关注作者
    public long gmtCreate;//创建时间
    public String gmtCreateContent;//内容创建时间
    public long gmtWrite;//最新更新时间
    public String headImage;//用户头像
    public String id;//贴子id
    public String influencerId;//创作者id
    public boolean likeFlag;//当前用户是否喜欢
    public int likes;//点赞数量
    public MediaEntity media;//媒体资源
    public long postsDate;//发文日期
    public List<ResponseGoodsEntity> product;//内容组件
    public String publisher;//作者
    public int role;//角色
    public boolean self;//是否本人创建
    public boolean status;//是否公开
    public List<ContentTagEntity> tag;//内容标签
    public int type;
    public int ver;//内容版本
    public ShareInfoEntity shareInfo;

    /**
     * The no-argument constructor leaves every field at its default (null, 0 or false), for
     * callers that fill the fields directly.
     */
    public ForumCopyMediaEntity() {
    }

    /**
     * Each boolean is read from one byte, where nonzero means true, mirroring the 1 or 0 written
     * for it. For example, a true collectFlag is written as 1 and read back as true.
     */
    protected ForumCopyMediaEntity(Parcel in) {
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
        // media and shareInfo use readParcelable with their own class's loader. writeParcelable
        // records the concrete class name, and that loader must be able to resolve it.
        media = in.readParcelable(MediaEntity.class.getClassLoader());
        postsDate = in.readLong();
        // Typed lists are rebuilt through each element type's CREATOR, which must match the
        // writeTypedList calls for product and tag.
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

    public static final Creator<ForumCopyMediaEntity> CREATOR = new Creator<ForumCopyMediaEntity>() {
        @Override
        public ForumCopyMediaEntity createFromParcel(Parcel in) {
            return new ForumCopyMediaEntity(in);
        }

        @Override
        public ForumCopyMediaEntity[] newArray(int size) {
            return new ForumCopyMediaEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same sequence the Parcel constructor reads them. The flags value is
     * passed on to the nested Parcelables so they see the same write context.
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
        dest.writeParcelable(media, flags);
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
