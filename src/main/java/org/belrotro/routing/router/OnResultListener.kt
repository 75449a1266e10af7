/*
 * Two-way callback: onError receives a Throwable, onSuccess receives typed data.
 */
package org.belrotro.routing.router

interface OnResultListener<T> {
    fun onError(error: Throwable)
    fun onSuccess(data: T)
}
