/*
 * Single-callback observer, contravariant in T, so Observer<Any> accepts values of any type.
 */
package org.zenvevex.belrotro.core.common

interface Observer<in T> {
    fun onNext(value: T)
}
