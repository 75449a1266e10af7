package di

import org.zenvevex.androidauto.BelrotroAndroidAuto
import presentation.PlaceFormatter
import presentation.PlaceMapper

/**
 * The car screens' shared helpers: one place mapper for the list and its view model, and the
 * place formatter on the car map's projection.
 */
object ServiceLocator {
    private val placeMapper = PlaceMapper()
    private val placeFormatter by lazy { PlaceFormatter(BelrotroAndroidAuto.projection) }

    fun providePlaceMapper(): PlaceMapper = placeMapper

    fun providePlaceFormatter(): PlaceFormatter = placeFormatter
}
