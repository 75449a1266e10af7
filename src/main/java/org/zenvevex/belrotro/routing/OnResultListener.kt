package org.zenvevex.belrotro.routing

import aj.NavigationRequest

/**
 * Success yields a NavigationRequest; failure passes the Throwable.
 */
interface OnResultListener {
    fun onSuccess(navigationRequest: NavigationRequest)
    fun onError(error: Throwable)
}
