/*
 * Stores each emitted SearchState on the search screen, then invalidates it so a fresh template is
 * built.
 */
package org.zenvevex.androidauto.ui.feature.search

import searchviewmodel.SearchState
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val screen: SearchScreen) : FlowCollector<SearchState> {
    override suspend fun emit(value: SearchState) {
        screen.state = value
        screen.invalidate()
    }
}
