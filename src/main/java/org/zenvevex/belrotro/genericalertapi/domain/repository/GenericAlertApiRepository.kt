/*
 * Requests alert updates for a list of route coordinates and a routing type, returning a nullable
 * route-update result or throwing IOException. It also exposes three observables of nullable
 * GenericAlert lists, for alerts, promotion balloons and radar items.
 */
package org.zenvevex.belrotro.genericalertapi.domain.repository

import org.zenvevex.belrotro.routing.RoutingType

import java.io.IOException

import navigation.NavigationRouteUpdateResult

import org.zenvevex.belrotro.core.common.Observable

import unnamed.Coordinate4326

import org.zenvevex.belrotro.alert.model.GenericAlert

interface GenericAlertApiRepository {
    @Throws(IOException::class)
    suspend fun requestUpdateAlerts(
        routeCoordinates: List<Coordinate4326>,
        routingType: RoutingType,
    ): NavigationRouteUpdateResult?

    val alertsObservable: Observable<List<GenericAlert?>?>

    val promotionBalloonsObservable: Observable<List<GenericAlert?>?>
    val radarItemsObservable: Observable<List<GenericAlert?>?>
}
