/*
 * Holds search request fields for Gson, plus a coordinate pair that can pass through Android
 * parcels or Java serialization. Coordinate writes x and then y as doubles, and its Creator reads
 * them back in that same order, so the two must change together. BoundModel reuses this parcel
 * layout for each of its corners.
 */
package org.zenvevex.belrotro.searchModule.data.source.network.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.zenvevex.belrotro.searchModule.ui.model.BoundModel
import java.io.Serializable

/**
 * isNight is sent under the JSON key "night", while the other fields use their property names.
 */
class SearchRequest(
    var term: String?,
    var filters: Map<String, Any>?,
    var location: Coordinate?,
    var center: Coordinate?,
    var boundary: BoundModel?,
    @SerializedName("night")
    var isNight: Boolean,
    var zoomLevel: Float?
) {

    data class Coordinate(var x: Double = 0.0, var y: Double = 0.0) : Parcelable, Serializable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(x)
            dest.writeDouble(y)
        }

        class Creator : Parcelable.Creator<Coordinate> {
            override fun createFromParcel(parcel: Parcel): Coordinate {
                val x = parcel.readDouble()
                val y = parcel.readDouble()
                return Coordinate(x, y)
            }

            override fun newArray(size: Int): Array<Coordinate?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Coordinate> = Creator()
        }
    }
}
