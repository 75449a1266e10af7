/*
 * Describes a dynamic-route feature: whether it is available, its title, summary and description,
 * and an optional icon URL. It is Parcelable: writeToParcel writes the fields in declaration
 * order, and Creator must read them back in that same order.
 */
package org.belrotro.routing.model

import android.os.Parcel
import android.os.Parcelable

data class DynamicRouteConfig(
    val isFeatureAvailable: Boolean,
    val title: String,
    val summary: String,
    val description: String,
    val iconUrl: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as an int, with true written as 1; on reading, any nonzero value
        // counts as true.
        parcel.writeInt(if (isFeatureAvailable) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(description)
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DynamicRouteConfig> {
        override fun createFromParcel(parcel: Parcel): DynamicRouteConfig {
            // Only iconUrl may come back as null; a null title, summary or description fails at
            // !!.
            return DynamicRouteConfig(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DynamicRouteConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicRouteConfig> = Creator()
    }
}
