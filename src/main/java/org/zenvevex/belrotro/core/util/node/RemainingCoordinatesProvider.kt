/*
 * Declares one query returning a list of remaining Coordinate4326 points.
 */
package org.zenvevex.belrotro.core.util.node

import unnamed.Coordinate4326

interface RemainingCoordinatesProvider {
    fun getRemainingCoordinates(): List<Coordinate4326>
}
