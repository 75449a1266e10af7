/*
 * Declares the events the map search panel reports to its host: refreshing, returning to, or
 * cancelling a search.
 */
package org.zenvevex.belrotro.mapsearchpanel.ui.veiwmodel

interface MapSearchPanelOuterEventListener {
    fun onRefreshSearch()
    fun onBackToSearch()
    fun onCancelSearch()
}
