/*
 * Pairs a RoutesInfo with an address and an optional POI hash id; every field is mutable.
 */
package org.belrotro.infobox.model

import vs.RoutesInfo

data class RoutesInfoWithExtra(var routesInfo: RoutesInfo, var address: String, var poiHashId: String?)
