/*
 * Holds a magazine record with the user's current role and the list of all roles, and can be
 * passed as a Parcelable, serialized, or copied with clone. The Parcel constructor and
 * writeToParcel move thirteen strings and then the Role list in one shared order. The private
 * magazineUrl is never sent as stored: writeToParcel sends what getMagazineUrl returns, a short
 * code cut from the URL.
 */
package net.drarorel.network.api.response.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Magazine implements Parcelable, Serializable, Cloneable {
    public String magazineId;
    public String magazineName;
    public String magazineImageUrl;
    public String magazineUserId;
    public String currentRoleID;
    public String currentRoleName;
    public String magazineRecentDate;
    public String workplace;
    public String isAttended;

    public List<Role> allRole;

    public String date;
    public String userId;
    public String statue;

    public Magazine() {
        super();
    }

    /**
     * Must mirror writeToParcel step by step; the third value is the code from getMagazineUrl, not
     * the full URL, so after a round trip magazineUrl holds only that code, e.g. "x/MB/1" arrives
     * as "MB". createTypedArrayList gives null when a null list was written.
     */
    public Magazine(Parcel in) {
        magazineId = in.readString();
        magazineName = in.readString();
        setMagazineUrl(in.readString());
        magazineImageUrl = in.readString();
        magazineUserId = in.readString();
        currentRoleID = in.readString();
        currentRoleName = in.readString();
        magazineRecentDate = in.readString();
        workplace = in.readString();
        isAttended = in.readString();
        date = in.readString();
        userId = in.readString();
        statue = in.readString();
        allRole = in.createTypedArrayList(Role.CREATOR);
    }

    public String getMagazineUserId() {
        return magazineUserId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMagazineRecentDate() {
        return magazineRecentDate;
    }

    public void setMagazineRecentDate(String magazineRecentDate) {
        this.magazineRecentDate = magazineRecentDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatue() {
        return statue;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public static final Creator<Magazine> CREATOR = new Creator<Magazine>() {
        @Override
        public Magazine createFromParcel(Parcel in) {
            return new Magazine(in);
        }

        @Override
        public Magazine[] newArray(int size) {
            return new Magazine[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(magazineId);
        dest.writeString(magazineName);
        dest.writeString(getMagazineUrl());
        dest.writeString(magazineImageUrl);
        dest.writeString(magazineUserId);
        dest.writeString(currentRoleID);
        dest.writeString(currentRoleName);
        dest.writeString(magazineRecentDate);
        dest.writeString(workplace);
        dest.writeString(isAttended);
        dest.writeString(date);
        dest.writeString(userId);
        dest.writeString(statue);
        dest.writeTypedList(allRole);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Magazine magazine = (Magazine) super.clone();
        if (allRole != null && !allRole.isEmpty()){
            magazine.allRole = (List<Role>) ((ArrayList) allRole).clone();
        }
        return magazine;
    }

    /**
     * Returns the first of MD, MB, md, mb found anywhere in the stored URL, checked in that order,
     * so "a/MDMB" gives "MD"; a URL containing none of them, or null, is returned unchanged.
     */
    public String getMagazineUrl() {
        if (magazineUrl != null) {
            if (magazineUrl.contains("MD")) {
                return "MD";
            } else if (magazineUrl.contains("MB")) {
                return "MB";
            } else if (magazineUrl.contains("md")) {
                return "md";
            } else if (magazineUrl.contains("mb")) {
                return "mb";
            }
        }
        return magazineUrl;
    }

    public void setMagazineUrl(String magazineUrl) {
        this.magazineUrl = magazineUrl;
    }

    private String magazineUrl;
}
