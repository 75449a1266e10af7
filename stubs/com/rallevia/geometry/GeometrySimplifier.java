// Stand-in for the map SDK's native renderer: the geometry simplifier base.
package com.rallevia.geometry;

/**
 * Thins out geometries before they are drawn, within a tolerance in pixels.
 */
public abstract class GeometrySimplifier {
}
