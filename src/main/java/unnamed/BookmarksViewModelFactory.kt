package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Dispatchers
import org.zenvevex.belrotro.core.BaseApplication
import wx.BookmarkRepositoryFactory

/**
 * Builds the bookmark list's BookmarksViewModel over the app's bookmark repository, session and
 * theme. In selectable mode home and work stay in the paged list instead of their own row.
 */
class BookmarksViewModelFactory(
    private val application: Application,
    private val selectableMode: Boolean
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(BookmarksViewModel::class.java)) {
            "Unknown ViewModel class: ${modelClass.name}"
        }
        return BookmarksViewModel(
            application,
            BookmarkRepositoryFactory.DEFAULT.create(application),
            LoginManager.getInstance(),
            BaseApplication.getAppGraph().getThemeRepository(),
            selectableMode,
            Dispatchers.IO,
            Dispatchers.Main,
            Analytics.get(application)
        ) as T
    }
}
