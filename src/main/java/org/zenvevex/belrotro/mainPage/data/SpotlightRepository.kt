/*
 * Supplies an Int-keyed paging source of spotlight items around a map center given in 4326
 * coordinates.
 */
package org.zenvevex.belrotro.mainPage.data

import androidx.paging.PagingSource
import spotlight.MapCenter
import spotlight.SpotlightItem

interface SpotlightRepository {
    fun getSpotlightPagingSource(
        mapCenterIn4326: MapCenter.In4326
    ): PagingSource<Int, SpotlightItem>
}
