/*
 * Carries a user id, a post id, a page number, a page size and a type code through a Parcel. The
 * two strings are written first and then the three ints. The constructor called by CREATOR reads
 * them in exactly that order, so adding a field means adding it at the same place on both sides.
 */
package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewVideoParams implements Parcelable {
  public String mUserId;
  public String mPostId;
  public int mPageNum;
  public int mPageSize;
  public int mType;

  public ViewVideoParams() {
  }

  protected ViewVideoParams(Parcel in) {
    mUserId = in.readString();
    mPostId = in.readString();
    mPageNum = in.readInt();
    mPageSize = in.readInt();
    mType = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mUserId);
    dest.writeString(mPostId);
    dest.writeInt(mPageNum);
    dest.writeInt(mPageSize);
    dest.writeInt(mType);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ViewVideoParams> CREATOR = new Creator<ViewVideoParams>() {
    @Override
    public ViewVideoParams createFromParcel(Parcel in) {
      return new ViewVideoParams(in);
    }

    @Override
    public ViewVideoParams[] newArray(int size) {
      return new ViewVideoParams[size];
    }
  };
}
