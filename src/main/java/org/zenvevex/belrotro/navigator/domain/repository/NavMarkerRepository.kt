/*
 * Holds the cursor mode and the navigation marker config. Each is written through an update call
 * and read through its own observable.
 */
package org.zenvevex.belrotro.navigator.domain.repository

import org.zenvevex.belrotro.core.common.Observable
import marker.NavMarkerConfig
import cursor.CursorMode

interface NavMarkerRepository {
    val cursorModeObservable: Observable<CursorMode>
    val navMarkerConfigObservable: Observable<NavMarkerConfig>

    fun updateCursorMode(mode: CursorMode)
    fun updateNavMarkerConfig(config: NavMarkerConfig)
}
