/*
 * Reference record that can move between Android components as a Parcel, carrying eleven strings
 * and a list of child references of its own type. writeToParcel and the Parcel constructor form a
 * pair. The first writes the strings in a fixed order and then the child list. The second reads
 * them back in that same order and rebuilds the children through CREATOR, so a whole tree of
 * nested references travels in one parcel. The getters and setters only read and replace fields,
 * which are public as well.
 */
package net.drarorel.network.api.response.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import net.drarorel.bean.LiteratureEnum;

/**
 * Package Name : net.drarorel.network.api.response.entities
 * Discription  : 引文
 */
public class ReferenceEntity implements Parcelable {
    public String resultID;
    public String idx;
    public String originalReference;
    public String status;
    public String statusInfo;
    public String link;
    public String refer;
    public String refer_duizhao;
    public String referType;
    public String tableName;
    public String fileName;
    public LiteratureEnum literatureType;

    public List<ReferenceEntity> referList;

    /**
     * Each read must mirror writeToParcel exactly. Moving one line here without the matching line
     * there shifts every later value into the wrong field; for example, idx would receive
     * originalReference. The child list is rebuilt last, recursing through CREATOR once per child.
     * Two children each written with an empty list come back as two entries whose own referList is
     * empty.
     */
    protected ReferenceEntity(Parcel in) {
        resultID = in.readString();
        idx = in.readString();
        originalReference = in.readString();
        status = in.readString();
        statusInfo = in.readString();
        link = in.readString();
        refer = in.readString();
        refer_duizhao = in.readString();
        referType = in.readString();
        tableName = in.readString();
        fileName = in.readString();
        referList = in.createTypedArrayList(ReferenceEntity.CREATOR);
    }

    public LiteratureEnum getLiteratureType() {
        return literatureType;
    }

    public void setLiteratureType(LiteratureEnum literatureType) {
        this.literatureType = literatureType;
    }

    public String getResultID() {
        return resultID;
    }

    public void setResultID(String resultID) {
        this.resultID = resultID;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getOriginalReference() {
        return originalReference;
    }

    public void setOriginalReference(String originalReference) {
        this.originalReference = originalReference;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public String getRefer_duizhao() {
        return refer_duizhao;
    }

    public void setRefer_duizhao(String refer_duizhao) {
        this.refer_duizhao = refer_duizhao;
    }

    public String getReferType() {
        return referType;
    }

    public void setReferType(String referType) {
        this.referType = referType;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this entity and
     * what it later writes to a parcel.
     */
    public List<ReferenceEntity> getReferList() {
        return referList;
    }

    public void setReferList(List<ReferenceEntity> referList) {
        this.referList = referList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultID);
        dest.writeString(idx);
        dest.writeString(originalReference);
        dest.writeString(status);
        dest.writeString(statusInfo);
        dest.writeString(link);
        dest.writeString(refer);
        dest.writeString(refer_duizhao);
        dest.writeString(referType);
        dest.writeString(tableName);
        dest.writeString(fileName);
        // Writes the list size and then each child in order, with each child calling this same
        // method for its own fields and children. A null list is written as a marker that
        // createTypedArrayList turns back into null.
        dest.writeTypedList(referList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReferenceEntity> CREATOR = new Creator<ReferenceEntity>() {
        @Override
        public ReferenceEntity createFromParcel(Parcel in) {
            return new ReferenceEntity(in);
        }

        @Override
        public ReferenceEntity[] newArray(int size) {
            return new ReferenceEntity[size];
        }
    };
}
