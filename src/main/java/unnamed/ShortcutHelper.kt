package unnamed

import android.app.Activity
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.rallevia.core.MapPos
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity
import org.zenvevex.belrotro.ui.activity.MainActivity

/**
 * Puts a bookmark on the launcher's home screen: the shortcut opens the main screen at the
 * bookmark, as a personal point shortcut does.
 */
object ShortcutHelper {

    /**
     * Asks the launcher to pin the shortcut; launchers that can't pin shortcuts (and Android
     * before 8.0) get none.
     */
    fun addShortcut(activity: Activity, bookmark: BookmarkViewEntity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = activity.getSystemService(ShortcutManager::class.java) ?: return
        if (!manager.isRequestPinShortcutSupported) return
        val intent = BookmarksFragment.createMapIntent(
            activity, MapPos(bookmark.x, bookmark.y), bookmark.title,
            MainActivity.ACTION_GO_TO_PERSONAL_POINT_SHORTCUT, bookmark.id
        )
        val info = ShortcutInfo.Builder(activity, "bookmark_" + bookmark.id)
            .setShortLabel(bookmark.title ?: "")
            .setIcon(Icon.createWithResource(activity, R.drawable.ic_shortcut_above_api_25))
            .setIntent(intent)
            .build()
        manager.requestPinShortcut(info, null)
    }
}
