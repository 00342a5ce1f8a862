/*
 * Holds a user's profile and passes it between Android components as a Parcelable. The fields and
 * their parcel order are those of UserInfoEntity without level, birthdayDay, birthdayMonth and
 * orderTime, so a parcel written by one class cannot be read as the other. writeToParcel and the
 * Parcel constructor must keep the same field order and types, because each read simply consumes
 * the next value.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 社区用户信息
 */
public class UserInfoForumEntity implements Parcelable {
    public String companyId;
    public String countryCode;
    public boolean del;
    public String email;
    public boolean emailVerification;
    public long gmtCreate;
    public long gmtLastLogin;
    public long gmtWrite;
    public String headImage;
    public String id;
    public String lastLoginPlatform;
    public String lastLoginTerminal;
    public boolean loginAble;
    public String loginName;
    public String nickName;
    public String platform;
    public String registerType;
    public String birthday;
    public String bio;
    public long ver;
    public String coverImage;
    public String introduction;
    public int fans;
    public int following;
    public int likes;
    public boolean followingFlag;
    public boolean self;
    public int postsNum;
    public String ownerId;
    public String sex;//(0:男，1:女， 2:密)
    public ShareInfoEntity shareInfo;

    /**
     * Leaves every field at its Java default: null strings, false booleans and zero numbers.
     */
    public UserInfoForumEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Moving, adding or removing a
     * line here without the matching change there misaligns every later field.
     */
    protected UserInfoForumEntity(Parcel in) {
        companyId = in.readString();
        countryCode = in.readString();
        // A boolean is stored as one byte, and any non-zero value reads as true.
        del = in.readByte() != 0;
        email = in.readString();
        emailVerification = in.readByte() != 0;
        gmtCreate = in.readLong();
        gmtLastLogin = in.readLong();
        gmtWrite = in.readLong();
        headImage = in.readString();
        id = in.readString();
        lastLoginPlatform = in.readString();
        lastLoginTerminal = in.readString();
        loginAble = in.readByte() != 0;
        loginName = in.readString();
        nickName = in.readString();
        platform = in.readString();
        registerType = in.readString();
        birthday = in.readString();
        bio = in.readString();
        ver = in.readLong();
        coverImage = in.readString();
        introduction = in.readString();
        fans = in.readInt();
        following = in.readInt();
        likes = in.readInt();
        followingFlag = in.readByte() != 0;
        self = in.readByte() != 0;
        postsNum = in.readInt();
        ownerId = in.readString();
        sex = in.readString();
        // Needs ShareInfoEntity's class loader to recreate the nested object. A null written by
        // writeParcelable reads back as null.
        shareInfo = in.readParcelable(ShareInfoEntity.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<UserInfoForumEntity> CREATOR = new Creator<UserInfoForumEntity>() {
        @Override
        public UserInfoForumEntity createFromParcel(Parcel in) {
            return new UserInfoForumEntity(in);
        }

        @Override
        public UserInfoForumEntity[] newArray(int size) {
            return new UserInfoForumEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are in the flattened form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel layout. It ends with shareInfo, whereas UserInfoEntity
        // continues with further fields.
        dest.writeString(companyId);
        dest.writeString(countryCode);
        dest.writeByte((byte) (del ? 1 : 0));
        dest.writeString(email);
        dest.writeByte((byte) (emailVerification ? 1 : 0));
        dest.writeLong(gmtCreate);
        dest.writeLong(gmtLastLogin);
        dest.writeLong(gmtWrite);
        dest.writeString(headImage);
        dest.writeString(id);
        dest.writeString(lastLoginPlatform);
        dest.writeString(lastLoginTerminal);
        dest.writeByte((byte) (loginAble ? 1 : 0));
        dest.writeString(loginName);
        dest.writeString(nickName);
        dest.writeString(platform);
        dest.writeString(registerType);
        dest.writeString(birthday);
        dest.writeString(bio);
        dest.writeLong(ver);
        dest.writeString(coverImage);
        dest.writeString(introduction);
        dest.writeInt(fans);
        dest.writeInt(following);
        dest.writeInt(likes);
        dest.writeByte((byte) (followingFlag ? 1 : 0));
        dest.writeByte((byte) (self ? 1 : 0));
        dest.writeInt(postsNum);
        dest.writeString(ownerId);
        dest.writeString(sex);
        dest.writeParcelable(shareInfo, flags);
    }
}
