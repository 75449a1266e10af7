/*
 * Lists the objects an implementer must supply to the car side: navigation component, routing API
 * repository, setting and speaker setting repositories, and a CarContextHolder.
 */
package org.zenvevex.androidauto.di

import car.CarContextHolder
import org.zenvevex.core.domain.repository.SettingRepository
import org.zenvevex.core.domain.repository.SpeakerSettingRepository
import org.zenvevex.belrotro.navigator.di.NavigationComponent
import org.zenvevex.belrotro.routing.route.domain.repository.RoutingApiRepository

interface AutoDependencyProvider {
    /**
     * Nullable, so callers must handle the case where no navigation component is available.
     */
    val provideNavigationComponent: NavigationComponent?

    val provideRoutingApiRepository: RoutingApiRepository

    val provideSettingRepository: SettingRepository

    val provideSpeakerSettingRepository: SpeakerSettingRepository

    val provideCarContextHolder: CarContextHolder
}
