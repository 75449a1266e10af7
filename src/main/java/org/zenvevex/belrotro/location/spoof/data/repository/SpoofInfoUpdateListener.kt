package org.zenvevex.belrotro.location.spoof.data.repository

import spoofinfo.SpoofInfo

/**
 * This listener is used to notify the caller that a new spoof info is available.
 */
fun interface SpoofInfoUpdateListener {
    /**
     * Implementers must accept a null spoof info.
     */
    fun onSpoofInfoCalculated(spoofInfo: SpoofInfo?)
}
