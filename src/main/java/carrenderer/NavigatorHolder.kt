package carrenderer

import carnavigator.CarNavigator
import com.rallevia.datasources.LocalVectorDataSource

/**
 * The car map's navigator as it stood when the renderer was made; null when the map was not built
 * yet, and then nothing is drawn.
 */
class NavigatorHolder(private val navigator: CarNavigator?) {
    /** Data source of the given layer; null without a navigator or after its release. */
    fun dataSource(layer: CarNavigator.CarLayer): LocalVectorDataSource? = navigator?.getDataSource(layer)
}
