package org.zenvevex.belrotro.mainPage.data.local.datasource

import coordinate.Coordinate2

interface SpotlightLocationProvider {
    /**
     * The result is nullable, so callers must handle a missing location.
     */
    fun getLocation(): Coordinate2?
}
