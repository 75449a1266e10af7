/*
 * Contract that lets its holder hand out the takeover subcomponent to code that needs injection.
 */
package org.zenvevex.belrotro.takeover.di

interface TakeoverComponentProvider {
    fun provideTakeoverComponent(): TakeoverComponent
}
