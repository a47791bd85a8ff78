/*
 * Carries one article entry of a magazine issue as thirteen public string fields and lets Android
 * pass it between components as a Parcelable. The Parcel constructor and writeToParcel handle the
 * fields in one fixed order, and CREATOR hands each incoming Parcel to that constructor, so all
 * three must change together.
 */
package net.drarorel.network.api.response.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 杂志期文章列表项
 *
 */
public class Literature implements Parcelable {
    public String magazineID;
    public String documentTitle;
    public String documentAuthors;
    public String documentDate;
    public String documentUrl;
    public String documentID;
    public String previewCount;
    public String usedCount;
    public String commentCount;
    public String ChinesemagazineName;
    public String html;
    public String dbcode;
    public String sys_vsm;

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field.
     */
    public Literature(Parcel in) {
        magazineID = in.readString();
        documentTitle = in.readString();
        documentAuthors = in.readString();
        documentDate = in.readString();
        documentUrl = in.readString();
        documentID = in.readString();
        previewCount = in.readString();
        usedCount = in.readString();
        commentCount = in.readString();
        ChinesemagazineName = in.readString();
        html = in.readString();
        dbcode = in.readString();
        sys_vsm = in.readString();
    }


    @Override
    public String toString() {
        // Builds the text by reflection over the declared fields, so a new field shows up here
        // without editing this method.
        return ToStringBuilder.reflectionToString(this);
    }


    public static final Parcelable.Creator<Literature> CREATOR = new Parcelable.Creator<Literature>(){
        @Override
        public Literature createFromParcel(Parcel in) {
            return new Literature(in);
        }

        @Override
        public Literature[] newArray(int size) {
            return new Literature[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(magazineID);
        dest.writeString(documentTitle);
        dest.writeString(documentAuthors);
        dest.writeString(documentDate);
        dest.writeString(documentUrl);
        dest.writeString(documentID);
        dest.writeString(previewCount);
        dest.writeString(usedCount);
        dest.writeString(commentCount);
        dest.writeString(ChinesemagazineName);
        dest.writeString(html);
        dest.writeString(dbcode);
        dest.writeString(sys_vsm);
    }
}
