/*
 * Lifecycle contract where dispose releases resources and isDisposed reports that state.
 */
package org.zenvevex.belrotro.core.common

interface Disposable {
    fun isDisposed(): Boolean
    fun dispose()
}
