/*
 * Carries route totals together with an origin point and bearing in both snapped and non-snapped
 * form, so they can pass through a Parcel. The totals go through Java serialization, and the two
 * coordinates are written inline by their own writeToParcel. The CREATOR reads the five fields in
 * the same order they were written.
 */
package org.zenvevex.belrotro.model.uimode.submodes.navigation

import android.os.Parcel
import android.os.Parcelable

import org.zenvevex.belrotro.model.uimode.UiModeCoordinate4326

import vs.RouteTotals

data class AlterRouteData(
    val zoneInfo: RouteTotals,
    val snappedOrigin: UiModeCoordinate4326,
    val noneSnappedOrigin: UiModeCoordinate4326,
    val snappedBearing: Float,
    val noneSnappedBearing: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // RouteTotals must be Serializable for this call, and the reader casts the result back to
        // RouteTotals.
        dest.writeSerializable(zoneInfo)
        snappedOrigin.writeToParcel(dest, flags)
        noneSnappedOrigin.writeToParcel(dest, flags)
        dest.writeFloat(snappedBearing)
        dest.writeFloat(noneSnappedBearing)
    }

    companion object CREATOR : Parcelable.Creator<AlterRouteData> {
        override fun createFromParcel(parcel: Parcel): AlterRouteData {
            // The snapped origin is written before the non-snapped one, so swapping these two
            // reads would silently exchange the two coordinates.
            return AlterRouteData(
                zoneInfo = parcel.readSerializable() as RouteTotals,
                snappedOrigin = UiModeCoordinate4326.CREATOR.createFromParcel(parcel),
                noneSnappedOrigin = UiModeCoordinate4326.CREATOR.createFromParcel(parcel),
                snappedBearing = parcel.readFloat(),
                noneSnappedBearing = parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<AlterRouteData?> {
            return arrayOfNulls(size)
        }
    }
}
