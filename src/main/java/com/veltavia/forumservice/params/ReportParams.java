/*
 * Carries four strings through a Parcel: postsId, commentId, reportUserId and type. They are
 * written in that order and read back in the same order by the constructor that CREATOR calls. Any
 * of them may be null and stays null.
 */
package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportParams implements Parcelable {
  public String postsId;
  public String commentId;
  public String reportUserId;
  public String type;

  public ReportParams() {
  }

  protected ReportParams(Parcel in) {
    postsId = in.readString();
    commentId = in.readString();
    reportUserId = in.readString();
    type = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(postsId);
    dest.writeString(commentId);
    dest.writeString(reportUserId);
    dest.writeString(type);
  }


  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ReportParams> CREATOR = new Creator<ReportParams>() {
    @Override
    public ReportParams createFromParcel(Parcel in) {
      return new ReportParams(in);
    }

    @Override
    public ReportParams[] newArray(int size) {
      return new ReportParams[size];
    }
  };
}
