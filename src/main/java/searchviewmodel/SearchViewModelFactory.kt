package searchviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import carapp.CarAppState
import di.ServiceLocator
import model.CarPlace
import org.belrotro.utils.Tools
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.belrotro.request.ApiClient
import org.zenvevex.belrotro.request.body.SearchRequest
import org.zenvevex.belrotro.utils.MapUtils
import com.vividsolutions.jts.geom.Coordinate

/**
 * Builds the car search's view model on the app's search service (`search/v2/`), asked around
 * the car's last fix at street zoom, as the phone's search screen asks it around its map.
 */
class SearchViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SearchViewModel(ServiceLocator.providePlaceMapper()) { term ->
            CarAppState.locationStore.location.value?.let { fix ->
                val uuid = Tools.getAndroidId(BaseApplication.getAppContext())
                val here = Coordinate(fix.longitude, fix.latitude)
                ApiClient.getSearchApi().search2(SearchRequest(term, here, here, STREET_ZOOM, uuid), uuid)
                    .blockingFirst().itemsList
                    .map { CarPlace(it.title, MapUtils.get3857Position(it.location)) }
            }
        } as T

    private companion object {
        const val STREET_ZOOM = 15
    }
}
