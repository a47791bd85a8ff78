/*
 * Wraps one list item's payload together with display flags (local, action, item type, span) so
 * the flags can cross an Android Parcel. writeToParcel writes the four flags and the Parcel
 * constructor reads them back in the same sequence, so the two methods must change together.
 */
package net.drarorel.tCloud.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdapterData<T> implements Parcelable {
    private T data;
    private boolean isLocal;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isSpan() {
        return isSpan;
    }

    public void setSpan(boolean span) {
        isSpan = span;
    }

    private int itemType;
    private boolean isSpan;
    private boolean isAction;

    public AdapterData() {
    }

    protected AdapterData(Parcel in) {
        // Each boolean travels as a single byte, and any nonzero byte reads back as true, so the
        // 1/0 bytes that writeToParcel writes round-trip exactly.
        isLocal = in.readByte() != 0;
        isAction = in.readByte() != 0;
        itemType = in.readInt();
        isSpan = in.readByte() != 0;
    }

    /**
     * Generic types are erased at runtime, so the creator works on the raw AdapterData type and
     * callers cast the rebuilt item themselves.
     */
    public static final Creator<AdapterData> CREATOR = new Creator<AdapterData>() {
        @Override
        public AdapterData createFromParcel(Parcel in) {
            return new AdapterData(in);
        }

        @Override
        public AdapterData[] newArray(int size) {
            return new AdapterData[size];
        }
    };

    public boolean isAction() {
        return isAction;
    }

    public void setAction(boolean action) {
        isAction = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as the Parcel constructor reads
        dest.writeByte((byte) (isLocal ? 1 : 0));
        // The order must stay isLocal, isAction, itemType, isSpan. Swapping any two of them would
        // make the reader take an int's bytes as flags, or the reverse.
        dest.writeByte((byte) (isAction ? 1 : 0));
        dest.writeInt(itemType);
        dest.writeByte((byte) (isSpan ? 1 : 0));
    }
}
