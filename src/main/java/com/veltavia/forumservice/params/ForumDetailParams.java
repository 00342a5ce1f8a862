/*
 * Carries one id string through a Parcel. writeToParcel writes it and the protected constructor,
 * reached through CREATOR, reads it back. A null id stays null after the round trip.
 */
package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class ForumDetailParams implements Parcelable {
  public String id;


  public ForumDetailParams() {
  }


  protected ForumDetailParams(Parcel in) {
    id = in.readString();
  }

  public static final Creator<ForumDetailParams> CREATOR = new Creator<ForumDetailParams>() {
    @Override
    public ForumDetailParams createFromParcel(Parcel in) {
      return new ForumDetailParams(in);
    }

    @Override
    public ForumDetailParams[] newArray(int size) {
      return new ForumDetailParams[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
  }
}
