/*
 * clear() is meant for the main thread and forwards to onCleared(), which does nothing unless
 * overridden.
 */
package org.zenvevex.belrotro.core.common.base

import androidx.annotation.MainThread

interface BaseViewModel {

    @MainThread
    fun clear() {
        onCleared()
    }

    fun onCleared() {
        //No Data Will Released
    }
}
