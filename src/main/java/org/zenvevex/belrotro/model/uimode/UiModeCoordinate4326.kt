/*
 * Wraps a latitude and longitude pair as a Parcelable and converts it to and from Coordinate4326.
 * writeToParcel and Creator must keep the same field order.
 */
package org.zenvevex.belrotro.model.uimode

import android.os.Parcel
import android.os.Parcelable
import unnamed.Coordinate4326

data class UiModeCoordinate4326(val lat: Double, val lng: Double) : Parcelable {
    fun toCoordinate4326(): Coordinate4326 {
        return Coordinate4326(lat, lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    class Creator : Parcelable.Creator<UiModeCoordinate4326> {
        override fun createFromParcel(parcel: Parcel): UiModeCoordinate4326 {
            // Kotlin evaluates arguments left to right, so lat is read before lng, matching the
            // order in writeToParcel.
            return UiModeCoordinate4326(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<UiModeCoordinate4326?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiModeCoordinate4326> = Creator()

        @JvmStatic
        fun from(point: Coordinate4326): UiModeCoordinate4326 {
            return UiModeCoordinate4326(point.lat, point.lng)
        }
    }
}
