/*
 * Parcelable tree node for a category filter. Each node carries an id, its parent id, a name and a
 * list of child nodes of the same type, so a whole tree can be passed in one Parcel.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategoryConditionEntity implements Parcelable {
    public String id;
    public String parentId;
    public String categoryName;
    public List<CategoryConditionEntity> children;

    public CategoryConditionEntity() {
    }

    protected CategoryConditionEntity(Parcel in) {
        id = in.readString();
        parentId = in.readString();
        categoryName = in.readString();
        // Reuses this class's CREATOR, so children and their descendants are rebuilt recursively,
        // in the order writeToParcel wrote them.
        children = in.createTypedArrayList(CategoryConditionEntity.CREATOR);
    }

    public static final Creator<CategoryConditionEntity> CREATOR = new Creator<CategoryConditionEntity>() {
        @Override
        public CategoryConditionEntity createFromParcel(Parcel in) {
            return new CategoryConditionEntity(in);
        }

        @Override
        public CategoryConditionEntity[] newArray(int size) {
            return new CategoryConditionEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(categoryName);
        // Must stay last to match the constructor's read order; a null list is written and read
        // back as null.
        dest.writeTypedList(children);
    }
}
