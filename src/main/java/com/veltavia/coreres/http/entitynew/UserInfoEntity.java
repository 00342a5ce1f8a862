/*
 * Carries a user's profile, counters and nested share info, and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Both lists must stay
 * aligned field for field and type for type, or every later field is read from the wrong position.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoEntity implements Parcelable {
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
    public int level;
    public String ownerId;
    public String sex;//(0:男，1:女， 2:密)
    public String birthdayDay;//生日-日
    public String birthdayMonth;//生日-月
    /**
     * Nested Parcelable, written with writeParcelable and read back with ShareInfoEntity's class
     * loader.
     */
    public ShareInfoEntity shareInfo;
    public int orderTime;//成交笔数
    /**
     * Leaves every field at its Java default: null strings, false booleans and zero numbers.
     */
    public UserInfoEntity() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel. Each read consumes the next
     * value, so the sequence and the read types (String, byte, long, int) must match writeToParcel
     * exactly.
     */
    protected UserInfoEntity(Parcel in) {
        companyId = in.readString();
        countryCode = in.readString();
        // Booleans travel as one byte, and any non-zero byte reads as true, matching the 1/0
        // written in writeToParcel.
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
        level = in.readInt();
        ownerId = in.readString();
        sex = in.readString();
        birthdayDay = in.readString();
        birthdayMonth = in.readString();
        // A null shareInfo written by writeParcelable comes back here as null.
        shareInfo = in.readParcelable(ShareInfoEntity.class.getClassLoader());
        orderTime = in.readInt();
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single objects and arrays
     * from a parcel.
     */
    public static final Creator<UserInfoEntity> CREATOR = new Creator<UserInfoEntity>() {
        @Override
        public UserInfoEntity createFromParcel(Parcel in) {
            return new UserInfoEntity(in);
        }

        @Override
        public UserInfoEntity[] newArray(int size) {
            return new UserInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout the Parcel constructor reads. A new field must be added at
        // the same position in both places.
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
        dest.writeInt(level);
        dest.writeString(ownerId);
        dest.writeString(sex);
        dest.writeString(birthdayDay);
        dest.writeString(birthdayMonth);
        dest.writeParcelable(shareInfo, flags);
        // orderTime is last on both sides. UserInfoForumEntity has no such field, so parcels of
        // the two classes are not interchangeable.
        dest.writeInt(orderTime);
    }
}
