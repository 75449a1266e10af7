/*
 * Pairs an id with a name; Gson fills them through the "id" and "name" keys, and a Parcel carries
 * them between Android components.
 */
package org.zenvevex.belrotro.infobox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MiniMap implements Parcelable {
	public static final Creator<MiniMap> CREATOR = new Creator<MiniMap>() {
		public MiniMap createFromParcel(Parcel parcel) {
			return new MiniMap(parcel);
		}

		public MiniMap[] newArray(int size) {
			return new MiniMap[size];
		}
	};

	@SerializedName("id")
	private String id;
	@SerializedName("name")
	private String name;

	public int describeContents() {
		return 0;
	}

	/**
	 * Reads id then name, the same order writeToParcel uses. The fields have no setters, so this
	 * and Gson are the only ways to fill them.
	 */
	public MiniMap(Parcel parcel) {
		this.id = parcel.readString();
		this.name = parcel.readString();
	}

	public String getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.id);
		parcel.writeString(this.name);
	}
}
