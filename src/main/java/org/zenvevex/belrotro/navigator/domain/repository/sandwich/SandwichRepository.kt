/*
 * Tracks a sandwichable flag, a current location-in-sandwich value, and a list that grows one
 * value at a time.
 */
package org.zenvevex.belrotro.navigator.domain.repository.sandwich

import sandwich.LocationInSandwich

interface SandwichRepository {
    /**
     * Nullable to read, while updateSandwichable only takes a non-null Boolean.
     */
    val sandwichable: Boolean?
    val locationInSandwich: LocationInSandwich?
    val locationInSandwichList: List<LocationInSandwich>
    fun updateSandwichable(value: Boolean)
    fun updateLocationInSandwich(value: LocationInSandwich)
    fun addToLocationInSandwichList(value: LocationInSandwich)
}
