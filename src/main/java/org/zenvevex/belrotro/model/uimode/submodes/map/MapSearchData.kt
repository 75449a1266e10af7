/*
 * Describes what a map search starts from: plain text, text with map context, or the Default case
 * with no query. Each case writes its own fields in a fixed order, and its CREATOR must read them
 * back in that same order. The sealed parent declares no CREATOR, so every case supplies its own.
 */
package org.zenvevex.belrotro.model.uimode.submodes.map

import android.os.Parcel
import android.os.Parcelable

import org.zenvevex.belrotro.model.uimode.UiModeCoordinate4326
import org.zenvevex.belrotro.searchModule.ui.model.BoundModel

sealed class MapSearchData : Parcelable {
    data class Query(val text: String) : MapSearchData() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
        }

        companion object CREATOR : Parcelable.Creator<Query> {
            override fun createFromParcel(parcel: Parcel): Query {
                // text is non-null when written, so the !! fails only on a parcel that this
                // writeToParcel did not produce.
                return Query(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Query?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class AdvancedQuery(
        val query: String,
        val centerCoordinate: UiModeCoordinate4326,
        val bound: BoundModel,
        val zoomLevel: Float?,
        val searchType: SearchType
    ) : MapSearchData() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(query)
            // The center is written inline without a class name and read straight through
            // UiModeCoordinate4326.CREATOR. The bound goes through writeParcelable and is read
            // back with readParcelable.
            centerCoordinate.writeToParcel(dest, flags)
            dest.writeParcelable(bound, flags)
            // A nullable zoom is stored as a flag followed by the value: null writes 0 and nothing
            // else, and 15.5f writes 1 and then 15.5.
            if (zoomLevel == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(zoomLevel)
            }
            // The enum is stored by name, and SearchType.valueOf on read throws if that name is no
            // longer a constant.
            dest.writeString(searchType.name)
        }

        companion object CREATOR : Parcelable.Creator<AdvancedQuery> {
            override fun createFromParcel(parcel: Parcel): AdvancedQuery {
                // Named arguments are evaluated in the order they are written, so these reads
                // follow the write order: query, center, bound, zoom flag, searchType.
                return AdvancedQuery(
                    query = parcel.readString()!!,
                    centerCoordinate = UiModeCoordinate4326.CREATOR.createFromParcel(parcel),
                    bound = parcel.readParcelable(AdvancedQuery::class.java.classLoader)!!,
                    zoomLevel = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    searchType = SearchType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<AdvancedQuery?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Being an object, Default is a single instance, and its equals, hashCode and toString supply
     * fixed values for it.
     */
    object Default : MapSearchData(), Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is Default
        }

        override fun hashCode(): Int {
            return -627339917
        }

        override fun toString(): String {
            return "Default"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one int that createFromParcel reads and ignores, which keeps the parcel
            // position aligned while reading returns the same instance.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
            override fun createFromParcel(source: Parcel): Default {
                source.readInt()
                return Default
            }

            override fun newArray(size: Int): Array<Default?> {
                return arrayOfNulls(size)
            }
        }
    }
}
