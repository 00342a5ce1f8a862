/*
 * Holds one popup configuration record and makes it Parcelable so it can be handed between Android
 * components. The top-level entity mixes scalars, two string lists, one nested developer object
 * and three typed lists of nested objects, each Parcelable in its own right. writeToParcel
 * flattens fields in a fixed order and the protected Parcel constructor reads them back in that
 * order through each nested type's CREATOR or class loader, so both must be edited together.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * All fields are public and unchecked; a new instance holds null, 0 and false until a caller or
 * the Parcel constructor fills it.
 */
public class AdvDialogEntity implements Parcelable {


    public String companyId;
    public boolean del;
    public DeveloperDTO developer;
    public long endStamp;
    public List<FirstAppCoverDTO> firstAppCover;
    public List<FirstPcCoverDTO> firstPcCover;
    public long gmtCreate;
    public long gmtWrite;
    public String id;
    public String identify;
    public String language;
    /**
     * platform and site are sent with writeStringList, which marks a null list with a negative
     * length, so a null list reads back as null rather than empty.
     */
    public List<String> platform;
    public List<PopupControlDTO> popupControl;
    public String popupEvent;
    public int popupLevel;
    public String popupName;
    public int popupType;
    public int showRule;
    public int showUser;
    public List<String> site;
    public long startStamp;
    public int state;
    public long ver;

    /**
     * These two fields exist at the top level as well as inside each PopupControlDTO; they are
     * written last and read last, after ver.
     */
    public long endsIn;
    public String pages;

    public AdvDialogEntity() {
    }

    /**
     * Id and name pair; it is flattened as a single Parcelable object with its class name, not as
     * a list element.
     */
    public static class DeveloperDTO implements Parcelable {

        public String id;
        public String name;

        protected DeveloperDTO(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DeveloperDTO> CREATOR = new Creator<DeveloperDTO>() {
            @Override
            public DeveloperDTO createFromParcel(Parcel in) {
                return new DeveloperDTO(in);
            }

            @Override
            public DeveloperDTO[] newArray(int size) {
                return new DeveloperDTO[size];
            }
        };

        public DeveloperDTO() {
        }
    }

    /**
     * Cover image size and url; height is written before url and width, and the constructor reads
     * in that same order.
     */
    public static class FirstAppCoverDTO implements Parcelable {

        public int height;
        public String url;
        public int width;

        protected FirstAppCoverDTO(Parcel in) {
            height = in.readInt();
            url = in.readString();
            width = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(height);
            dest.writeString(url);
            dest.writeInt(width);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FirstAppCoverDTO> CREATOR = new Creator<FirstAppCoverDTO>() {
            @Override
            public FirstAppCoverDTO createFromParcel(Parcel in) {
                return new FirstAppCoverDTO(in);
            }

            @Override
            public FirstAppCoverDTO[] newArray(int size) {
                return new FirstAppCoverDTO[size];
            }
        };

        public FirstAppCoverDTO() {
        }
    }

    /**
     * Same layout and field order as FirstAppCoverDTO but a separate type, so its list is rebuilt
     * through its own CREATOR.
     */
    public static class FirstPcCoverDTO implements Parcelable {

        public int height;
        public String url;
        public int width;

        protected FirstPcCoverDTO(Parcel in) {
            height = in.readInt();
            url = in.readString();
            width = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(height);
            dest.writeString(url);
            dest.writeInt(width);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FirstPcCoverDTO> CREATOR = new Creator<FirstPcCoverDTO>() {
            @Override
            public FirstPcCoverDTO createFromParcel(Parcel in) {
                return new FirstPcCoverDTO(in);
            }

            @Override
            public FirstPcCoverDTO[] newArray(int size) {
                return new FirstPcCoverDTO[size];
            }
        };

        public FirstPcCoverDTO() {
        }
    }

    /**
     * One control entry pairing a long with a string; entries are read back into popupControl
     * through this type's CREATOR.
     */
    public static class PopupControlDTO implements Parcelable {

        public long endsIn;
        public String pages;

        protected PopupControlDTO(Parcel in) {
            endsIn = in.readLong();
            pages = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(endsIn);
            dest.writeString(pages);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PopupControlDTO> CREATOR = new Creator<PopupControlDTO>() {
            @Override
            public PopupControlDTO createFromParcel(Parcel in) {
                return new PopupControlDTO(in);
            }

            @Override
            public PopupControlDTO[] newArray(int size) {
                return new PopupControlDTO[size];
            }
        };

        public PopupControlDTO() {
        }
    }

    /**
     * Rebuilds the entity in the exact order writeToParcel used; because a Parcel is positional,
     * any mismatch shifts every later read into the wrong field.
     */
    protected AdvDialogEntity(Parcel in) {
        companyId = in.readString();
        // del travels as one byte, 1 for true and 0 for false, and any non-zero byte reads back as
        // true.
        del = in.readByte() != 0;
        // readParcelable first reads the class name that writeParcelable stored and needs a class
        // loader able to resolve DeveloperDTO; a null developer was written as a null marker and
        // reads back as null.
        developer = in.readParcelable(DeveloperDTO.class.getClassLoader());
        endStamp = in.readLong();
        firstAppCover = in.createTypedArrayList(FirstAppCoverDTO.CREATOR);
        firstPcCover = in.createTypedArrayList(FirstPcCoverDTO.CREATOR);
        gmtCreate = in.readLong();
        gmtWrite = in.readLong();
        id = in.readString();
        identify = in.readString();
        language = in.readString();
        platform = in.createStringArrayList();
        popupControl = in.createTypedArrayList(PopupControlDTO.CREATOR);
        popupEvent = in.readString();
        popupLevel = in.readInt();
        popupName = in.readString();
        popupType = in.readInt();
        showRule = in.readInt();
        showUser = in.readInt();
        site = in.createStringArrayList();
        startStamp = in.readLong();
        state = in.readInt();
        ver = in.readLong();
        endsIn = in.readLong();
        pages = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyId);
        dest.writeByte((byte) (del ? 1 : 0));
        // Unlike the lists, developer is written with its class name ahead of its data, which is
        // why the constructor uses readParcelable with a class loader instead of a CREATOR.
        dest.writeParcelable(developer, flags);
        dest.writeLong(endStamp);
        dest.writeTypedList(firstAppCover);
        dest.writeTypedList(firstPcCover);
        dest.writeLong(gmtCreate);
        dest.writeLong(gmtWrite);
        dest.writeString(id);
        dest.writeString(identify);
        dest.writeString(language);
        dest.writeStringList(platform);
        dest.writeTypedList(popupControl);
        dest.writeString(popupEvent);
        dest.writeInt(popupLevel);
        dest.writeString(popupName);
        dest.writeInt(popupType);
        dest.writeInt(showRule);
        dest.writeInt(showUser);
        dest.writeStringList(site);
        dest.writeLong(startStamp);
        dest.writeInt(state);
        dest.writeLong(ver);
        dest.writeLong(endsIn);
        dest.writeString(pages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Factory that Android finds by the name CREATOR; createFromParcel delegates to the protected
     * constructor and newArray only allocates an array of nulls.
     */
    public static final Creator<AdvDialogEntity> CREATOR = new Creator<AdvDialogEntity>() {
        @Override
        public AdvDialogEntity createFromParcel(Parcel in) {
            return new AdvDialogEntity(in);
        }

        @Override
        public AdvDialogEntity[] newArray(int size) {
            return new AdvDialogEntity[size];
        }
    };
}
