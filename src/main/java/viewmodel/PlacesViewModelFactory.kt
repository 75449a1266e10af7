package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.main.core.data.voice.SpeakerPreferences
import di.ServiceLocator
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.belrotro.searchModule.data.source.database.HistoryDatasourceImpl
import org.zenvevex.belrotro.searchModule.data.source.database.SearchDataBase

/**
 * Builds the places view model on the app's speaker setting and search history.
 */
class PlacesViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val context = BaseApplication.getAppContext()
        return PlacesViewModel(
            ServiceLocator.providePlaceMapper(),
            SpeakerPreferences.getInstance(context),
        ) {
            // The searched locations, newest first, as the bookmark pin picker reads them.
            HistoryDatasourceImpl(SearchDataBase.buildDatabase(context).getSearchHistoryDao())
                .getAllLocation()
                .blockingFirst()
        } as T
    }
}
