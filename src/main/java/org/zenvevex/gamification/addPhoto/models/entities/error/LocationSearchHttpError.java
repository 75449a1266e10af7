/*
 * Marker interface grouping location search error types; it declares no methods.
 */
package org.zenvevex.gamification.addPhoto.models.entities.error;

public interface LocationSearchHttpError {
}
