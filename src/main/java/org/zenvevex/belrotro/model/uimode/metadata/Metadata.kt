/*
 * Holds one nullable value that callers can test by runtime type and take out once, and can be
 * written to and read from a Parcel.
 */
package org.zenvevex.belrotro.model.uimode.metadata

import android.os.Parcel
import android.os.Parcelable

data class Metadata<T : Any>(private var data: T?) : Parcelable {

    fun hasType(c: Class<*>): Boolean {
        // This is false once the value is null or popped, and true for subclasses of c as well as
        // for c itself.
        return data != null && c.isAssignableFrom(data!!::class.java)
    }

    /**
     * This returns the current value and sets the field to null, so later popData calls return
     * null and hasType returns false.
     */
    fun popData(): T? {
        return data.also {
            data = null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(data)
    }

    companion object CREATOR : Parcelable.Creator<Metadata<*>> {
        override fun createFromParcel(parcel: Parcel): Metadata<*> {
            // The type argument is not restored on read, so callers get Metadata<*> and need
            // hasType before casting popData's result.
            return Metadata(parcel.readValue(Metadata::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<Metadata<out Any>?> {
            return arrayOfNulls(size)
        }
    }

}
