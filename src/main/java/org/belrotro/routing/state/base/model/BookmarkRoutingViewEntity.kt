/*
 * Holds a bookmark's id, title, x and y coordinates, type, optional hash id and last update time
 * as a serializable value.
 */
package org.belrotro.routing.state.base.model

import java.io.Serializable
import java.util.Date

data class BookmarkRoutingViewEntity(
    var id: Long,
    var title: String,
    val x: Double,
    val y: Double,
    val type: BookmarkRoutingType,
    val hashId: String? = null,
    var updatedAt: Date
) : Serializable
