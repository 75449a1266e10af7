package common

import android.content.Context
import org.zenvevex.belrotro.prefs.PrefKey
import org.zenvevex.belrotro.prefs.PrefsManager

/**
 * Questions the car side asks about the phone app.
 */
object AndroidAutoUtils {
    /**
     * True while the app has never got past its splash screen on the phone (the splash stores the
     * app version it checked); until then the car shows the onboarding message.
     */
    fun isEnabled(context: Context): Boolean = PrefsManager.getInstance(context).getInt(PrefKey.Splash, "lastVer", 0) == 0
}
