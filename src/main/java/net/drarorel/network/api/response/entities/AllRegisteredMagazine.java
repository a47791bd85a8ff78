/*
 * Parcelable wrapper around one list of Magazine objects, so the list can be flattened into a
 * Parcel and rebuilt. The Parcel constructor and writeToParcel must read and write the same single
 * typed list, in the same order, or rebuilding fails.
 */
package net.drarorel.network.api.response.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class AllRegisteredMagazine implements Parcelable {
	public List<Magazine> magazineList;

	/**
	 * Protected, so outside code gets instances through CREATOR; each element is rebuilt by
	 * Magazine.CREATOR.
	 */
	protected AllRegisteredMagazine(Parcel in) {
		this.magazineList = in.createTypedArrayList(Magazine.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.magazineList);
	}

	public static final Creator<AllRegisteredMagazine> CREATOR = new Creator<AllRegisteredMagazine>() {
		@Override
		public AllRegisteredMagazine createFromParcel(final Parcel source) {
			return new AllRegisteredMagazine(source);
		}

		@Override
		public AllRegisteredMagazine[] newArray(final int size) {
			return new AllRegisteredMagazine[size];
		}
	};

	@Override
	public String toString() {
		// Reflection-based, so fields added later appear without editing this method.
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int describeContents() {
		// 0 means the parcel contents hold no file descriptors.
		return 0;
	}
}
