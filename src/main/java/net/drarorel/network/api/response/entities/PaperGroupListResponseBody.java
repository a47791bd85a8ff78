/*
 * Carries the manuscript status groups for the current role together with all of the user's roles,
 * a token and canZZTG, and passes them as a Parcelable.
 */
package net.drarorel.network.api.response.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaperGroupListResponseBody implements Parcelable {
    public List<ManuscriptStatusClassify> paperGroupList;
    public String currentRoleID;
    public String currentRoleName;
    public List<Role> allRole;
    public String token;
    public String canZZTG;

    /**
     * Reads two typed lists and four strings in the same interleaved order writeToParcel uses;
     * each list uses its element type's CREATOR, so ManuscriptStatusClassify and Role must stay
     * Parcelable, and null lists stay null.
     */
    protected PaperGroupListResponseBody(Parcel in) {
        paperGroupList = in.createTypedArrayList(ManuscriptStatusClassify.CREATOR);
        currentRoleID = in.readString();
        currentRoleName = in.readString();
        allRole = in.createTypedArrayList(Role.CREATOR);
        token = in.readString();
        canZZTG = in.readString();
    }

    public static final Creator<PaperGroupListResponseBody> CREATOR = new Creator<PaperGroupListResponseBody>() {
        @Override
        public PaperGroupListResponseBody createFromParcel(Parcel in) {
            return new PaperGroupListResponseBody(in);
        }

        @Override
        public PaperGroupListResponseBody[] newArray(int size) {
            return new PaperGroupListResponseBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(paperGroupList);
        dest.writeString(currentRoleID);
        dest.writeString(currentRoleName);
        dest.writeTypedList(allRole);
        dest.writeString(token);
        dest.writeString(canZZTG);
    }
}
