/*
 * Provides a 4326 coordinate for spotlight, or null when none is available.
 */
package org.zenvevex.belrotro.mainPage.data.local.datasource

import unnamed.Coordinate4326

interface SpotlightLocationProvider {
    fun getLocation(): Coordinate4326?
}
