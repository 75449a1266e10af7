/*
 * Single-callback listener type that StreetNameStateManager keeps, called when a street name has
 * loaded.
 */
package org.zenvevex.belrotro.streetname.ui.viewmodel.state

interface StreetNameOuterStateChangeListener {
    fun onStreetNameLoaded()
}
