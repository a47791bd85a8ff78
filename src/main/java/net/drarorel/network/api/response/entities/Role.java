/*
 * User role with an id and a name that can move as an Android Parcel or through Java
 * serialization. The parcel holds roleID and then roleName, and the public constructor reads them
 * in that same order, so the constructor and writeToParcel must change together.
 */
package net.drarorel.network.api.response.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Package Name : net.drarorel.network.api.response.entities
 * description  : 用户角色
 */
public class Role implements Parcelable, Serializable {

    public String roleID;
    public String roleName;

    public Role(Parcel in) {
        roleID = in.readString();
        roleName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roleID);
        dest.writeString(roleName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Role> CREATOR = new Creator<Role>() {
        @Override
        public Role createFromParcel(Parcel in) {
            return new Role(in);
        }

        @Override
        public Role[] newArray(int size) {
            return new Role[size];
        }
    };
}
