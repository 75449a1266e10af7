package org.zenvevex.belrotro.routing

import vs.RoutesInfo

/**
 * Success yields a RoutesInfo; failure passes the Throwable.
 */
interface OnResultListener {
    fun onSuccess(navigationRequest: RoutesInfo)
    fun onError(error: Throwable)
}
