/*
 * An AlertModel that carries a spoof message, with alertId and timestamp fixed at -5.
 */
package org.zenvevex.belrotro.alert.model

class SpoofDetectedAlertModel(
    val message: String
) : AlertModel(
    alertId = -5,
    timestamp = -5
)
