/*
 * Describes one manuscript status group of a magazine, with paper and notice counts, a date and a
 * list of RedDotNotice.NoticeMode notices, and passes it as a Parcelable. Seven strings go first
 * and the notice list last, in the same order on both the read and the write side.
 */
package net.drarorel.network.api.response.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 稿件分类状态信息
 */
public class ManuscriptStatusClassify implements Parcelable {

    public String magazineID;
    public String statusID;
    public String statusName;
    public String statusImageUrl;
    public String paperCount;
    public String paperDate;
    public String redDotNoticeCount;
    public List<RedDotNotice.NoticeMode> noticeModelList;

    /**
     * The list is rebuilt with NoticeMode's own CREATOR, so that type must stay Parcelable; a null
     * list written by writeTypedList comes back null and an empty one as an empty list. Being
     * protected, outside code reaches it through CREATOR.
     */
    protected ManuscriptStatusClassify(Parcel in) {
        magazineID = in.readString();
        statusID = in.readString();
        statusName = in.readString();
        statusImageUrl = in.readString();
        paperCount = in.readString();
        paperDate = in.readString();
        redDotNoticeCount = in.readString();
        noticeModelList = in.createTypedArrayList(RedDotNotice.NoticeMode.CREATOR);
    }

    public static final Creator<ManuscriptStatusClassify> CREATOR = new Creator<ManuscriptStatusClassify>() {
        @Override
        public ManuscriptStatusClassify createFromParcel(Parcel in) {
            return new ManuscriptStatusClassify(in);
        }

        @Override
        public ManuscriptStatusClassify[] newArray(int size) {
            return new ManuscriptStatusClassify[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(magazineID);
        dest.writeString(statusID);
        dest.writeString(statusName);
        dest.writeString(statusImageUrl);
        dest.writeString(paperCount);
        dest.writeString(paperDate);
        dest.writeString(redDotNoticeCount);
        dest.writeTypedList(noticeModelList);
    }
}
