/*
 * Describes the screen state as a main mode number, a sub-mode object and a set of string tags,
 * and carries it across Android Parcels. Callers build instances through Factory, whose setters
 * replace an immutable UiMode with copies and whose build checks that the sub-mode belongs to the
 * main mode's family. Orientation is not part of an instance. It lives in two companion fields
 * shared by every UiMode, and each build shifts them so that isIsOrientaionChanged reports whether
 * the latest build changed orientation.
 */
package org.zenvevex.belrotro.model.uimode

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import androidx.annotation.StringDef
import org.zenvevex.belrotro.model.uimode.metadata.Metadata
import org.zenvevex.belrotro.model.uimode.submodes.SubMode
import org.zenvevex.belrotro.model.uimode.submodes.driving.DrivingFollowSubMode
import org.zenvevex.belrotro.model.uimode.submodes.driving.DrivingSearchSubMode
import org.zenvevex.belrotro.model.uimode.submodes.driving.DrivingSubMode
import org.zenvevex.belrotro.model.uimode.submodes.driving.DrivingUnfollowSubMode
import org.zenvevex.belrotro.model.uimode.submodes.map.MapMainPageSubMode
import org.zenvevex.belrotro.model.uimode.submodes.map.MapSearchSubMode
import org.zenvevex.belrotro.model.uimode.submodes.map.MapSubMode
import org.zenvevex.belrotro.model.uimode.submodes.navigation.NavigationAlterSubMode
import org.zenvevex.belrotro.model.uimode.submodes.navigation.NavigationDefaultSubMode
import org.zenvevex.belrotro.model.uimode.submodes.navigation.NavigationSearchSubMode
import org.zenvevex.belrotro.model.uimode.submodes.navigation.NavigationSubMode
import org.zenvevex.belrotro.model.uimode.submodes.routing.RoutingSubMode

/**
 * The defaults give the map main mode on the main page with no tags, which is also where Factory()
 * starts when passed no mode.
 */
data class UiMode(
    @MainModeDefList
    val mainMode: Int = MAIN_MODE_MAP,
    val subMode: SubMode = MapMainPageSubMode(),
    val tags: Set<String> = HashSet()
) : Parcelable {
    fun hasNoTags(): Boolean = tags.isEmpty()

    fun hasTag(@TagDefList tag: String): Boolean = tags.contains(tag)

    fun isInAlterRouteSubMode() = subMode is NavigationAlterSubMode

    fun isInDrivingFollowSubMode() = subMode is DrivingFollowSubMode

    fun isInDrivingMode() = mainMode == MAIN_MODE_DRIVING

    fun isInDrivingUnfollowSubMode() = subMode is DrivingUnfollowSubMode

    fun isInMainPageSubMode() = subMode is MapMainPageSubMode

    fun isInMapMode() = mainMode == MAIN_MODE_MAP

    fun isInNavigationDefaultSubMode() = subMode is NavigationDefaultSubMode

    fun isInNavigationMode() = mainMode == MAIN_MODE_NAVIGATION

    fun isInRoutingMode() = mainMode == MAIN_MODE_ROUTING

    /**
     * Covers the search sub-modes of map, navigation and driving; no routing sub-mode counts as
     * search here.
     */
    fun isInSearchSubMode() = subMode is MapSearchSubMode || subMode is NavigationSearchSubMode
        || subMode is DrivingSearchSubMode

    /**
     * Reads the shared companion fields rather than this instance, so every UiMode gives the same
     * answer. After a build that moves from portrait to landscape it stays true until a later
     * build keeps the orientation unchanged.
     */
    val isIsOrientaionChanged: Boolean
        get() = isPortrait != wasPortrait

    fun isPortrait() = isPortrait

    /**
     * Returns the sub-mode's metadata only when it is non-null and its hasType check accepts
     * metadataClass, otherwise null. The sub-mode keeps its metadata either way, and because the
     * cast is unchecked the type match rests on hasType alone.
     */
    fun <T : Any> popSubModeMetadata(metadataClass: Class<T>): Metadata<T>? {
        @Suppress("UNCHECKED_CAST")
        val metadata = subMode.metaData as Metadata<T>?
        return if (metadata != null && metadata.hasType(metadataClass)) {
            metadata
        } else null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match Creator.createFromParcel: main mode, sub-mode, tag count, then
     * each tag string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mainMode)
        parcel.writeParcelable(subMode, flags)
        parcel.writeInt(tags.size)
        for (s in tags) {
            parcel.writeString(s)
        }
    }

    /**
     * Any value outside the four constants is named MAP, the same as the default main mode.
     */
    val mainModeName: String
        get() = when (mainMode) {
            MAIN_MODE_MAP -> "MAP"
            MAIN_MODE_DRIVING -> "DRIVING"
            MAIN_MODE_NAVIGATION -> "NAVIGATION"
            MAIN_MODE_ROUTING -> "ROUTING"
            else -> "MAP"
        }

    class Creator : Parcelable.Creator<UiMode> {
        override fun createFromParcel(parcel: Parcel): UiMode {
            val mainMode: Int = parcel.readInt()
            val subMode: SubMode? = parcel.readParcelable(UiMode::class.java.classLoader)
            val tagsSize: Int = parcel.readInt()
            // A LinkedHashSet sized by the count keeps the tags in the order they were written. A
            // null sub-mode read back throws NullPointerException at the !! below.
            val tags: MutableSet<String?> = LinkedHashSet(tagsSize)
            for (i in 0 until tagsSize) {
                tags.add(parcel.readString())
            }
            @Suppress("UNCHECKED_CAST")
            return UiMode(mainMode, subMode!!, tags as Set<String>)
        }

        override fun newArray(size: Int): Array<UiMode?> {
            return arrayOfNulls(size)
        }
    }

    object Tags {
        const val INFOBOX = "infobox"
        const val NEAR_DESTINATION = "near_destination"
        const val PIP = "pip"
        const val REPORT = "report"
        const val ROUTING_PREVIEW = "routing_preview"
        const val SEARCH_LOADING = "search_loading"
        const val SEARCH_RESULT_ON_MAP = "search_result_on_map"
        const val SPOOF_BOTTOM_SHEET = "spoof_bottom_sheet"
        const val UNFOLLOW_USER_IN_MAP_MODE = "unfollow_user_in_map_mode"
    }

    class Factory {
        private var uiMode: UiMode
        /**
         * Takes the shared orientation at construction time, so a factory that never calls
         * setIsPortaite keeps the current orientation when it builds.
         */
        private var mIsPortrait: Boolean = isPortrait

        @JvmOverloads
        constructor(mode: UiMode? = null) {
            uiMode = mode?:
                UiMode()
        }

        constructor(@UiMode.MainModeDefList mainMode: Int, subMode: SubMode) : this(
            UiMode(mainMode, subMode, HashSet())
        )

        fun addTag(@TagDefList tag: String): Factory {
            // Copies the tags into a new set so that any UiMode built earlier keeps its own tags.
            // Adding a tag that is already present changes nothing.
            val tags = HashSet(uiMode.tags)
            tags.add(tag)
            uiMode = uiMode.copy(tags = tags)
            return this
        }

        /**
         * Before checking the mode, moves the shared current orientation into wasPortrait and
         * makes the factory's value current. Example: with shared true and setIsPortaite(false),
         * build gives wasPortrait true and isPortrait false, so isIsOrientaionChanged is true. A
         * following build without setIsPortaite gives false and false, so it is false.
         */
        fun build(): UiMode {
            wasPortrait =
                isPortrait
            isPortrait = mIsPortrait
            // Each branch passes a sub-mode outside the main mode's family to throwRuntimeCompat
            // and then returns uiMode. Main modes outside the four constants are returned without
            // any check.
            return when (uiMode.mainMode) {
                MAIN_MODE_MAP -> {
                    if (uiMode.subMode !is MapSubMode) {
                        throwRuntimeCompat("ModeNotSupported: MainMode = Map, SubMode = " + uiMode.subMode)
                    }
                    uiMode
                }

                MAIN_MODE_ROUTING -> {
                    if (uiMode.subMode !is RoutingSubMode) {
                        throwRuntimeCompat("ModeNotSupported: MainMode = Routing, SubMode = " + uiMode.subMode)
                    }
                    uiMode
                }

                MAIN_MODE_DRIVING -> {
                    if (uiMode.subMode !is DrivingSubMode) {
                        throwRuntimeCompat("ModeNotSupported: MainMode = Driving, SubMode = " + uiMode.subMode)
                    }
                    uiMode
                }

                MAIN_MODE_NAVIGATION -> {
                    if (uiMode.subMode !is NavigationSubMode) {
                        throwRuntimeCompat("ModeNotSupported: MainMode = Navigation, SubMode = " + uiMode.subMode)
                    }
                    uiMode
                }

                else -> uiMode
            }
        }

        fun removeAllTags(): Factory {
            uiMode = uiMode.copy(
                tags = HashSet()
            )
            return this
        }

        fun removeTag(@UiMode.TagDefList tag: String): Factory {
            val tags = HashSet(uiMode.tags)
            // Removing a tag that is absent leaves the set as it was.
            tags.remove(tag)
            uiMode = uiMode.copy(tags = tags)
            return this
        }

        fun setIsPortaite(isPortrait: Boolean): Factory {
            mIsPortrait = isPortrait
            return this
        }

        fun setSubMode(subMode: SubMode): Factory {
            uiMode = uiMode.copy(subMode = subMode)
            return this
        }

        // Unsupported mode combinations are tolerated; nothing is raised.
        private fun throwRuntimeCompat(errMessage: String) {}
    }

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(MAIN_MODE_MAP, MAIN_MODE_ROUTING, MAIN_MODE_DRIVING, MAIN_MODE_NAVIGATION)
    annotation class MainModeDefList

    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
        Tags.PIP,
        Tags.INFOBOX,
        Tags.SEARCH_RESULT_ON_MAP,
        Tags.SEARCH_LOADING,
        Tags.ROUTING_PREVIEW,
        Tags.REPORT,
        Tags.NEAR_DESTINATION,
        Tags.UNFOLLOW_USER_IN_MAP_MODE,
        Tags.SPOOF_BOTTOM_SHEET
    )
    annotation class TagDefList

    companion object {
        const val MAIN_MODE_MAP = 1
        const val MAIN_MODE_DRIVING = 2
        const val MAIN_MODE_NAVIGATION = 3
        const val MAIN_MODE_ROUTING = 4

        @JvmField
        val CREATOR: Parcelable.Creator<UiMode> = Creator()
        /**
         * Shared by all UiMode instances and written only by Factory.build.
         */
        private var isPortrait = true
        private var wasPortrait = true
    }
}
