package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has the same two-string layout as the search result params, with the keyword field named
 * mSearchKeyword. writeToParcel writes mSearchKeyword and then lastPageName, and the constructor
 * reached through CREATOR reads them in that order. Nulls come back as nulls.
 */
public class ForumSelectSearchResultParams implements Parcelable{
  public String mSearchKeyword;
  public String lastPageName;

  public ForumSelectSearchResultParams() {
  }

  protected ForumSelectSearchResultParams(Parcel in) {
    mSearchKeyword = in.readString();
    lastPageName = in.readString();
  }

  public static final Creator<ForumSelectSearchResultParams> CREATOR = new Creator<ForumSelectSearchResultParams>() {
    @Override
    public ForumSelectSearchResultParams createFromParcel(Parcel in) {
      return new ForumSelectSearchResultParams(in);
    }

    @Override
    public ForumSelectSearchResultParams[] newArray(int size) {
      return new ForumSelectSearchResultParams[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mSearchKeyword);
    dest.writeString(lastPageName);
  }
}
