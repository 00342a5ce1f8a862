/*
 * Holds one product review with its reply, pictures, videos and spec list, and flattens it into an
 * Android Parcel so it can pass between components. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order, so the two must always change together. The two expansion flags travel in the parcel
 * alongside the server fields.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReviewEntity implements Parcelable {
    public String spuId;
    public String skuId;
    public String spuName;
    public String userName;
    public String orderSeq;
    public String userId;
    public String id;

    public String headImage;        //头像
    public List<SpecEntity> specList; //规格
    public String helpFul;          //有用的数，字符串
    public String checkStatus;      //审核状态
    public boolean del;
    public float commentStar;
    public long gmtCreate;

    public String commentContent;   //评论内容
    public List<String> commentPics; //评论图片
    public String replyContent;      //回复内容
    public long replyTime;          //回复时间
    public boolean likeStatus;      //已点赞返回true，未点赞返回false
    public String buyAgainLabel;    //是否购买标识文本
    public String buyAgainDescribe; //是否再购买描述
    public List<MediaEntity> commentVideo; //视频


    /**
     * These flags are not server data, but both are written to the parcel, so an expanded state is
     * kept when the entity is passed through a Bundle.
     */
    public boolean isExpand, isReplyExpand;

    public ReviewEntity() {
    }


    /**
     * Reads in the same order writeToParcel writes: the spec list first, then the three booleans
     * as bytes, then strings, the star float and the rest; a single mismatch shifts every later
     * read.
     */
    protected ReviewEntity(Parcel in) {
        specList = in.createTypedArrayList(SpecEntity.CREATOR);
        // Each boolean is stored as one byte, and any non-zero byte reads back as true, matching
        // the 1 or 0 written below.
        del = in.readByte() != 0;
        isExpand = in.readByte() != 0;
        isReplyExpand = in.readByte() != 0;
        headImage = in.readString();
        helpFul = in.readString();
        checkStatus = in.readString();
        commentStar = in.readFloat();
        spuId = in.readString();
        skuId = in.readString();
        spuName = in.readString();
        userName = in.readString();
        orderSeq = in.readString();
        userId = in.readString();
        id = in.readString();
        gmtCreate = in.readLong();
        commentContent = in.readString();
        replyContent = in.readString();
        replyTime = in.readLong();
        buyAgainLabel = in.readString();
        buyAgainDescribe = in.readString();
        // The pictures list and, near the end, the video list sit at fixed positions, so a new
        // field must be inserted at the same point in writeToParcel.
        commentPics = in.createStringArrayList();
        likeStatus = in.readByte() != 0;
        commentVideo = in.createTypedArrayList(MediaEntity.CREATOR);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList accepts a null list and createTypedArrayList then returns null, so an
        // absent spec list stays null after the round trip.
        dest.writeTypedList(specList);
        dest.writeByte((byte) (del ? 1 : 0));
        dest.writeByte((byte) (isExpand ? 1 : 0));
        dest.writeByte((byte) (isReplyExpand ? 1 : 0));
        dest.writeString(headImage);
        dest.writeString(helpFul);
        dest.writeString(checkStatus);
        dest.writeFloat(commentStar);
        dest.writeString(spuId);
        dest.writeString(skuId);
        dest.writeString(spuName);
        dest.writeString(userName);
        dest.writeString(orderSeq);
        dest.writeString(userId);
        dest.writeString(id);
        dest.writeLong(gmtCreate);
        dest.writeString(commentContent);
        dest.writeString(replyContent);
        dest.writeLong(replyTime);
        dest.writeString(buyAgainLabel);
        dest.writeString(buyAgainDescribe);
        dest.writeStringList(commentPics);
        dest.writeByte((byte) (likeStatus ? 1 : 0));
        dest.writeTypedList(commentVideo);

    }

    /**
     * The framework looks up this public static final field by name to rebuild instances and
     * arrays.
     */
    public static final Creator<ReviewEntity> CREATOR = new Creator<ReviewEntity>() {
        @Override
        public ReviewEntity createFromParcel(Parcel in) {
            return new ReviewEntity(in);
        }

        @Override
        public ReviewEntity[] newArray(int size) {
            return new ReviewEntity[size];
        }
    };
}
