/*
 * Single-method functional interface with a no-argument finish callback that can be written as a
 * lambda.
 */
package org.zenvevex.belrotro.location.data.providers

fun interface OnFinishCallback {
    fun onFinish()
}
