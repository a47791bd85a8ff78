/*
 * Holds a person's profile summary (a name, an image URL and three counts, all stored as strings)
 * and lets it be passed across Android Parcels. writeToParcel and the Parcel constructor handle
 * the five strings in one shared order, so adding or moving a field means changing both.
 */
package net.drarorel.tCloud.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonInfo implements Parcelable {
    private String personName;
    private String personImageUrl;
    private String dynamicNum;
    private String followNum;
    private String followedNum;

    public PersonInfo() {
    }

    /**
     * Sets all five fields in one call. The no-argument constructor instead leaves them null until
     * the setters run.
     */
    public PersonInfo(String personName, String personImageUrl, String dynamicNum, String followNum, String followedNum) {
        this.personName = personName;
        this.personImageUrl = personImageUrl;
        this.dynamicNum = dynamicNum;
        this.followNum = followNum;
        this.followedNum = followedNum;
    }


    /**
     * Reads the strings in the order writeToParcel wrote them: name, image URL, dynamic count,
     * follow count, followed count. Parcel strings may be null, so a field that was null when
     * written comes back null.
     */
    protected PersonInfo(Parcel in) {
        personName = in.readString();
        personImageUrl = in.readString();
        dynamicNum = in.readString();
        followNum = in.readString();
        followedNum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personName);
        dest.writeString(personImageUrl);
        dest.writeString(dynamicNum);
        dest.writeString(followNum);
        dest.writeString(followedNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this creator to rebuild a PersonInfo from a Parcel and to allocate arrays
     * of PersonInfo.
     */
    public static final Creator<PersonInfo> CREATOR = new Creator<PersonInfo>() {
        @Override
        public PersonInfo createFromParcel(Parcel in) {
            return new PersonInfo(in);
        }

        @Override
        public PersonInfo[] newArray(int size) {
            return new PersonInfo[size];
        }
    };

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonImageUrl() {
        return personImageUrl;
    }

    public void setPersonImageUrl(String personImageUrl) {
        this.personImageUrl = personImageUrl;
    }

    public String getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(String dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public String getFollowedNum() {
        return followedNum;
    }

    public void setFollowedNum(String followedNum) {
        this.followedNum = followedNum;
    }

    /**
     * Puts each field in quotes. String concatenation prints an unset field as null, so this never
     * throws on missing values.
     */
    @Override
    public String toString() {
        return "PersonInfo{" +
                "personName='" + personName + '\'' +
                ", personImageUrl='" + personImageUrl + '\'' +
                ", dynamicNum='" + dynamicNum + '\'' +
                ", followNum='" + followNum + '\'' +
                ", followedNum='" + followedNum + '\'' +
                '}';
    }
}
