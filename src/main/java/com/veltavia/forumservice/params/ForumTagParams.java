/*
 * Carries a tag id, a tag name and a position through a Parcel. writeToParcel writes id, name and
 * position, and the protected constructor, which CREATOR calls, reads them in the same sequence.
 */
package com.veltavia.forumservice.params;

import android.os.Parcel;
import android.os.Parcelable;

public class ForumTagParams implements Parcelable {
  public String id;
  public String name;
  public int position;


  public ForumTagParams() {
  }


  protected ForumTagParams(Parcel in) {
    id = in.readString();
    name = in.readString();
    // position is read last because writeToParcel writes it after both strings.
    position = in.readInt();
  }

  public static final Creator<ForumTagParams> CREATOR = new Creator<ForumTagParams>() {
    @Override
    public ForumTagParams createFromParcel(Parcel in) {
      return new ForumTagParams(in);
    }

    @Override
    public ForumTagParams[] newArray(int size) {
      return new ForumTagParams[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(name);
    dest.writeInt(position);
  }
}
