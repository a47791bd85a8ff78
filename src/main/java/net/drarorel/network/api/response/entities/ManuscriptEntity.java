/*
 * Holds one manuscript entry, with fourteen string fields and a boolean redDotFlag, and lets
 * Android pass it as a Parcelable. Only the strings travel through the Parcel: the protected
 * constructor reads them in the same order writeToParcel writes them, and CREATOR is the public
 * way to rebuild an instance.
 */
package net.drarorel.network.api.response.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ManuscriptEntity implements Parcelable {
    public String manuscriptID;
    public String manuscriptNum;
    public String title;
    public String manuscriptDate;
    public String authorName;
    public String copyright;
    public String copyRatio;
    public String payment;
    public String isCheck;
    public String manuscriptFinishDate;
    public String currentManuscriptStatus;
    public String revocationStatus;
    public String manuscriptStatusId;
    public String noticeId;
    /**
     * Not written to or read from the Parcel, so an instance rebuilt from a Parcel always has it
     * false.
     */
    public boolean redDotFlag;

    /**
     * Protected, so code outside this package and its subclasses builds instances only through
     * CREATOR; the read order must match writeToParcel exactly or values land in the wrong fields.
     */
    protected ManuscriptEntity(Parcel in) {
        manuscriptID = in.readString();
        manuscriptNum = in.readString();
        title = in.readString();
        manuscriptDate = in.readString();
        authorName = in.readString();
        copyright = in.readString();
        copyRatio = in.readString();
        payment = in.readString();
        isCheck = in.readString();
        manuscriptFinishDate = in.readString();
        currentManuscriptStatus = in.readString();
        revocationStatus = in.readString();
        manuscriptStatusId = in.readString();
        noticeId = in.readString();
    }

    public static final Creator<ManuscriptEntity> CREATOR = new Creator<ManuscriptEntity>() {
        @Override
        public ManuscriptEntity createFromParcel(Parcel in) {
            return new ManuscriptEntity(in);
        }

        @Override
        public ManuscriptEntity[] newArray(int size) {
            return new ManuscriptEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(manuscriptID);
        dest.writeString(manuscriptNum);
        dest.writeString(title);
        dest.writeString(manuscriptDate);
        dest.writeString(authorName);
        dest.writeString(copyright);
        dest.writeString(copyRatio);
        dest.writeString(payment);
        dest.writeString(isCheck);
        dest.writeString(manuscriptFinishDate);
        dest.writeString(currentManuscriptStatus);
        dest.writeString(revocationStatus);
        dest.writeString(manuscriptStatusId);
        dest.writeString(noticeId);
    }
}
