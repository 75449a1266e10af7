package org.belrotro.routing.model

/**
 * A routing result kept per routing type in RouteStateBundle, with the route the user selected
 * in it. The result classes keep their own route data; elevation may be cached with it, and is
 * null where it is kept apart.
 */
abstract class BaseRouteResultCache(
    open var selectedIndex: Int,
    open val routeElevation: RouteElevation?
)
