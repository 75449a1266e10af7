/*
 * Converts a map center from its 4326 form to its 3857 form.
 */
package org.zenvevex.belrotro.mainPage.data.mapper

import spotlight.MapCenter

interface MapCenterMapper {
    fun map4326to3857(mapCenterIn4326: MapCenter.In4326): MapCenter.In3857
}
