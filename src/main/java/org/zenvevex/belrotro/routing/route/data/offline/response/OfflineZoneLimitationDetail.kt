/*
 * Holds a zone limitation's type, title, time texts and enabled flag.
 */
package org.zenvevex.belrotro.routing.route.data.offline.response

data class OfflineZoneLimitationDetail(
    val type: String,
    val timeText: String,
    val briefTimeText: String,
    val enable: Boolean,
    val title: String
)
