/*
 * Holds four optional corners of a map boundary, with snake_case JSON keys, and can be passed
 * through Android parcels. Each corner is parceled as an int flag, 0 for null or 1 for present,
 * and a present corner's flag is followed by its x and y doubles. writeToParcel and Creator go
 * through the corners in the same order: north-west, south-west, north-east, south-east. Both must
 * keep that order, or the flags and doubles are read out of place.
 */
package org.zenvevex.belrotro.searchModule.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.zenvevex.belrotro.searchModule.data.source.network.model.request.SearchRequest

data class BoundModel(

    @SerializedName("north_west")
    var northWest: SearchRequest.Coordinate? = null,

    @SerializedName("south_west")
    var southWest: SearchRequest.Coordinate? = null,

    @SerializedName("north_east")
    var northEast: SearchRequest.Coordinate? = null,

    @SerializedName("south_east")
    var southEast: SearchRequest.Coordinate? = null
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, with only northEast set to (1.0, 2.0), the parcel holds 0, 0, 1, 1.0, 2.0,
        // 0.
        northWest?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        southWest?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        northEast?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        southEast?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<BoundModel> {
        override fun createFromParcel(parcel: Parcel): BoundModel {
            // Kotlin evaluates named arguments in the order they are written, so each readInt
            // lines up with the flag written for that corner.
            return BoundModel(
                northWest = if (parcel.readInt() == 0) null else SearchRequest.Coordinate.CREATOR.createFromParcel(
                    parcel
                ),
                southWest = if (parcel.readInt() == 0) null else SearchRequest.Coordinate.CREATOR.createFromParcel(
                    parcel
                ),
                northEast = if (parcel.readInt() == 0) null else SearchRequest.Coordinate.CREATOR.createFromParcel(
                    parcel
                ),
                southEast = if (parcel.readInt() == 0) null else SearchRequest.Coordinate.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<BoundModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoundModel> = Creator()
    }
}
