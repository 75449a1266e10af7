/*
 * Records how a navigation ended: its end time, whether it arrived, the distance travelled and a
 * nullable routing session id.
 */
package org.zenvevex.belrotro.feedback.satisfaction.model

data class CustomerSatisfactionNavigationInfo(
    var endDateTime: Long,
    var arrived: Boolean,
    var travelledDistance: Double,
    var routingSessionId: String?
)
