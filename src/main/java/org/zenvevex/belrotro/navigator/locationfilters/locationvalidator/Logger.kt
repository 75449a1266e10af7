/*
 * Contract for writing a tagged log message.
 */
package org.zenvevex.belrotro.navigator.locationfilters.locationvalidator

interface Logger {
    fun log(tag: String, message: String)
}
