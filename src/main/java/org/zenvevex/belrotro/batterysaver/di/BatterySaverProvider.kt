/*
 * Lets callers obtain a BatterySaverComponent through this interface.
 */
package org.zenvevex.belrotro.batterysaver.di

interface BatterySaverProvider {
    fun provideBatterySaverComponent(): BatterySaverComponent
}
