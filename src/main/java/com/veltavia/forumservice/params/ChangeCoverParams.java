package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements Parcelable with no fields, so an instance can be sent through a Parcel. Nothing is
 * written and nothing is read, and CREATOR always rebuilds an empty object.
 */
public class ChangeCoverParams implements Parcelable {
  protected ChangeCoverParams(Parcel in) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes no bytes, which matches the Parcel constructor reading none.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {

  }

  public ChangeCoverParams() {
  }

  public static final Creator<ChangeCoverParams> CREATOR = new Creator<ChangeCoverParams>() {
    @Override
    public ChangeCoverParams createFromParcel(Parcel in) {
      return new ChangeCoverParams(in);
    }

    @Override
    public ChangeCoverParams[] newArray(int size) {
      return new ChangeCoverParams[size];
    }
  };
}
