/*
 * Carries a search keyword and a previous page name through a Parcel. Both strings are written
 * keyword first and read back in the same order by the protected constructor, which CREATOR calls.
 * Either string may be null and stays null.
 */
package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class ForumSearchResultParams implements Parcelable{
  public String searchKeyword;
  public String lastPageName;

  public ForumSearchResultParams() {
  }

  protected ForumSearchResultParams(Parcel in) {
    searchKeyword = in.readString();
    lastPageName = in.readString();
  }

  public static final Creator<ForumSearchResultParams> CREATOR = new Creator<ForumSearchResultParams>() {
    @Override
    public ForumSearchResultParams createFromParcel(Parcel in) {
      return new ForumSearchResultParams(in);
    }

    @Override
    public ForumSearchResultParams[] newArray(int size) {
      return new ForumSearchResultParams[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(searchKeyword);
    dest.writeString(lastPageName);
  }
}
