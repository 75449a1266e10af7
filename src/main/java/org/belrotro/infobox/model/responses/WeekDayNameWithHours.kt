/*
 * Holds a weekday's display name and its working-hours text, which Gson reads from the displayName
 * and workHour keys. The class is Parcelable so it can be passed between Android components.
 */
package org.belrotro.infobox.model.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WeekDayNameWithHours(
    @SerializedName("displayName") val weekDayName: String,
    @SerializedName("workHour") val hours: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(weekDayName)
        parcel.writeString(hours)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WeekDayNameWithHours> {
        /**
         * Reads the two strings in the same order that writeToParcel wrote them. A null string in
         * the parcel throws at !!.
         */
        override fun createFromParcel(parcel: Parcel): WeekDayNameWithHours {
            return WeekDayNameWithHours(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WeekDayNameWithHours?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeekDayNameWithHours> = Creator()
    }
}
