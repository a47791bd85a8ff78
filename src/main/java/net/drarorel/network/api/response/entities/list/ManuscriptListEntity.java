/*
 * Parcelable holder for a list of ManuscriptEntity items plus roleMark and token strings, so it
 * can pass between Android components. writeToParcel writes the list, then roleMark, then token,
 * and the protected constructor reads them back in that same order, which must stay matched.
 */
package net.drarorel.network.api.response.entities.list;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import net.drarorel.network.api.response.entities.ManuscriptEntity;

public class ManuscriptListEntity implements Parcelable {
    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel; it calls
     * the protected Parcel constructor.
     */
    public static final Creator<ManuscriptListEntity> CREATOR = new Creator<ManuscriptListEntity>() {
        @Override
        public ManuscriptListEntity createFromParcel(Parcel in) {
            return new ManuscriptListEntity(in);
        }

        @Override
        public ManuscriptListEntity[] newArray(int size) {
            return new ManuscriptListEntity[size];
        }
    };
    public List<ManuscriptEntity> ManuscriptsList;
    public String roleMark;
    public String token;

    protected ManuscriptListEntity(Parcel in) {
        // createTypedArrayList needs ManuscriptEntity.CREATOR to rebuild each element written by
        // writeTypedList.
        ManuscriptsList = in.createTypedArrayList(ManuscriptEntity.CREATOR);
        roleMark = in.readString();
        token = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero signals that the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(ManuscriptsList);
        dest.writeString(roleMark);
        dest.writeString(token);
    }
}
