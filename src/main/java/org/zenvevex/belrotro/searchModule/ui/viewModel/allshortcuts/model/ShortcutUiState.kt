/*
 * Models a shortcut either as a fixed resource entry or as a runtime title with an icon URL, and
 * makes each variant Parcelable. Static writes only its enum constant name and rebuilds from it
 * with valueOf, so its title and icon come back from resources. Dynamic writes its title and then
 * its iconUrl, and reads them back in that order.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.zenvevex.belrotro.searchModule.ui.model.shortcut.StaticShortcutResource

sealed class ShortcutUiState : Parcelable {
    /**
     * Static resolves a string resource through the context, while Dynamic ignores the context and
     * returns its stored title.
     */
    abstract fun getTitle(context: Context): String

    data class Static(val shortcutResource: StaticShortcutResource) : ShortcutUiState() {
        @StringRes
        val titleId = shortcutResource.titleResId

        @DrawableRes
        val iconId = shortcutResource.iconResId

        override fun getTitle(context: Context): String {
            return context.getString(titleId)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(shortcutResource.name)
        }

        companion object CREATOR : Parcelable.Creator<Static> {
            override fun createFromParcel(parcel: Parcel): Static {
                // valueOf throws if the name matches no constant, and the non-null assertion
                // throws if the string read is null.
                return Static(StaticShortcutResource.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<Static?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Dynamic(val title: String, val iconUrl: String) : ShortcutUiState() {
        override fun getTitle(context: Context): String {
            return title
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(iconUrl)
        }

        companion object CREATOR : Parcelable.Creator<Dynamic> {
            override fun createFromParcel(parcel: Parcel): Dynamic {
                // The reads must follow the write order in writeToParcel: title first, then
                // iconUrl.
                return Dynamic(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Dynamic?> {
                return arrayOfNulls(size)
            }
        }
    }
}
