/*
 * Holds notice ids plus a list of NoticeMode entries. Only the nested NoticeMode can travel
 * through an Android Parcel: it writes id and then paperId, and it reads them back in that same
 * order.
 */
package net.drarorel.network.api.response.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RedDotNotice {
    public String id;
    public String noticeNumber;
    public String magazineID;
    public String statusID;
    public String userID;
    public List<NoticeMode> noticeModelList;

    public static class NoticeMode  implements Parcelable{

        public String id;
        public String paperId;

        /**
         * Protected, so code outside this package and its subclasses obtains instances through
         * CREATOR rather than new.
         */
        protected NoticeMode(Parcel in) {
            id = in.readString();
            paperId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(paperId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<NoticeMode> CREATOR = new Creator<NoticeMode>() {
            @Override
            public NoticeMode createFromParcel(Parcel in) {
                return new NoticeMode(in);
            }

            @Override
            public NoticeMode[] newArray(int size) {
                return new NoticeMode[size];
            }
        };
    }
}
