/*
 * Parcelable point of interest attached to a Fact, filled by Gson and turned into display strings
 * by its getters. Several getters put a fixed label before the value. The phone and website
 * getters fall back to EMPTY_VALUE when the value is empty, and getPhoneNumber also groups the
 * digits with spaces. writeToParcel and the private Parcel constructor share one field order.
 */
package org.zenvevex.belrotro.model.checkTheFact;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevia.core.MapPos;

import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.utils.StringUtils;

import org.zenvevex.belrotro.model.common.Geometry;

public class FactPoint implements Parcelable {

	/**
	 * Placeholder shown in place of a missing phone number or website.
	 */
	public static String EMPTY_VALUE = "---";

	@SerializedName("name")
	private String name;
	@SerializedName("address")
	private String address;
	@SerializedName("iconUrl")
	private String iconUrl;
	@SerializedName("hashedId")
	private String hashedId;
	@SerializedName("layerTitle")
	private String layerTitle;
	@SerializedName("phoneNumber")
	private String phoneNumber;
	@SerializedName("website")
	private String website;
	@SerializedName("geometry")
	private Geometry geometry;


	public String getAddress() {
		return " " + address;
	}

	/**
	 * Builds a new MapPos from the geometry's x and y on each call.
	 */
	public MapPos getGeometry() {
		return new MapPos(geometry.getX(), geometry.getY());
	}

	public String getHashedId() {
		return hashedId;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getLayerTitle() {
		// Puts a fixed label before the raw layer title.
		return "\u062f\u0633\u062a\u0647\u200c\u0628\u0646\u062f\u06cc: " + layerTitle;
	}

	public String getName() {
		return name;
	}

	/**
	 * Groups digits by prefix: 09123456789 becomes 0912 345 6789; 02112345678, which has more than
	 * six digits after the first three, becomes 021 12 34 5678; 0311234 becomes 031 1234;
	 * 88001122, with no leading zero, becomes 88 00 1122; six digits or fewer without a leading
	 * zero stay as they are.
	 */
	public String getPhoneNumber() {
		String tmpPhoneNumber = phoneNumber;
		if (StringUtils.isNotEmpty(phoneNumber)) {
			if (phoneNumber.startsWith("09")) {
				tmpPhoneNumber = phoneNumber.replaceFirst("(\\d{4})(\\d{3})(\\d+)", "$1 $2 $3");
			} else if (phoneNumber.startsWith("0")) {
				if (phoneNumber.substring(3).length() > 6) {
					tmpPhoneNumber = phoneNumber.replaceFirst("(\\d{3})(\\d{2})(\\d{2})(\\d+)", "$1 $2 $3 $4");
				} else {
					tmpPhoneNumber = phoneNumber.replaceFirst("(\\d{3})(\\d+)", "$1 $2");
				}
			} else {
				if (phoneNumber.length() > 6) {
					tmpPhoneNumber = phoneNumber.replaceFirst("(\\d{2})(\\d{2})(\\d+)", "$1 $2 $3");
				}
			}

			// The left-to-right mark keeps the grouped digits in their order after the
			// right-to-left label.
			return "\u062a\u0644\u0641\u0646: " + "\u200E" + tmpPhoneNumber;
		}
		return "\u062a\u0644\u0641\u0646: " + EMPTY_VALUE;
	}

	public String getWebsite() {
		// Empty websites show EMPTY_VALUE after the same kind of fixed label.
		return "\u0648\u0628\u200c\u0633\u0627\u06cc\u062a: " + (StringUtils.isNotEmpty(website) ? website : EMPTY_VALUE);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the reads in FactPoint(Parcel).
		dest.writeString(this.name);
		dest.writeString(this.address);
		dest.writeString(this.iconUrl);
		dest.writeString(this.hashedId);
		dest.writeString(this.layerTitle);
		dest.writeString(this.phoneNumber);
		dest.writeString(this.website);
		dest.writeParcelable(this.geometry, flags);
	}

	private FactPoint(Parcel in) {
		this.name = in.readString();
		this.address = in.readString();
		this.iconUrl = in.readString();
		this.hashedId = in.readString();
		this.layerTitle = in.readString();
		this.phoneNumber = in.readString();
		this.website = in.readString();
		this.geometry = in.readParcelable(Geometry.class.getClassLoader());
	}

	public static final Parcelable.Creator<FactPoint> CREATOR = new Parcelable.Creator<FactPoint>() {
		@Override
		public FactPoint createFromParcel(Parcel source) {
			return new FactPoint(source);
		}

		@Override
		public FactPoint[] newArray(int size) {
			return new FactPoint[size];
		}
	};
}
