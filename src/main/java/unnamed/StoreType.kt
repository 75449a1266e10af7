package unnamed

import android.content.Context

/** The app stores whose rating page the feedback screen opens. */
enum class StoreType(private val info: StoreInfo) {
    BAZAAR(StoreInfo("com.farsitel.bazaar", "bazaar://details?id=")),
    GOOGLE_PLAY(StoreInfo("com.android.vending", "market://details?id="));

    fun info(): StoreInfo = info

    /** A store's app and the link to an app's page in it. */
    class StoreInfo(private val packageId: String, private val detailsUri: String) {
        fun packageId(): String = packageId

        fun uriFor(packageName: String): String? = detailsUri + packageName
    }

    companion object {
        /** The first store installed on the device, else Google Play. */
        fun installed(context: Context): StoreType = entries.firstOrNull {
            context.packageManager.getLaunchIntentForPackage(it.info.packageId()) != null
        } ?: GOOGLE_PLAY
    }
}
