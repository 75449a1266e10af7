/*
 * Shows a changelog dialog at most once per VERSION, and only when the current language matches
 * one fixed code. WhatsNewStore keeps the last version seen. The changelogs load in a main-thread
 * coroutine, and the version is stored as seen only after the dialog is shown.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal object WhatsNewHandler {
    private const val VERSION: Int = 70813
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmStatic
    fun markSeen(context: Context, version: Int) {
        WhatsNewStore[context].markSeen(version)
    }

    @JvmStatic
    fun showAvailableWhatsNew(
        context: Context,
        manager: FragmentManager,
        isForceShow: Boolean,
    ) {
        if (LocaleSettings.currentLanguage != "fa") {
            return
        }
        val store = WhatsNewStore[context]
        val savedVersion = store.savedVersion(VERSION)
        // Returns early when the stored version is already at or above VERSION, unless isForceShow
        // is true.
        if (savedVersion >= VERSION && !isForceShow) {
            return
        }
        // A forced show passes 0 instead of the stored version, both to the loader and to the
        // dialog's arguments.
        val version = if (isForceShow) 0 else savedVersion
        scope.launch {
            val logs = store.loadChangelogs(version)
            // Showing a dialog after the manager has saved its state throws, so in that case it is
            // skipped and nothing is marked seen.
            if (logs.isNotEmpty() && !manager.isStateSaved) {
                ChangelogDialog().apply {
                    arguments = Bundle().apply { putInt("savedVersion", version) }
                }.show(manager, ChangelogDialog::class.java.name)
                store.markSeen(VERSION)
            }
        }
    }
}
