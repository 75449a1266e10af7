/*
 * Single-method functional interface that receives a Throwable and can be written as a Kotlin
 * lambda.
 */
package org.zenvevex.belrotro.location.data.providers

fun interface OnErrorCallback {
    fun onError(throwable: Throwable)
}
