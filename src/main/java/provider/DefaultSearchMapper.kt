package provider

import di.ServiceLocator
import searchlist.SearchMapper

/**
 * The car search's mapper, over the places the car screens share.
 */
object DefaultSearchMapper {
    fun provideSearchMapper(): SearchMapper =
        SearchMapper(ServiceLocator.providePlaceMapper(), ServiceLocator.providePlaceFormatter())
}
