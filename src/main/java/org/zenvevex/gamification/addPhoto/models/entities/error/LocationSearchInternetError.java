/*
 * Stateless marker for a connectivity failure during location search.
 */
package org.zenvevex.gamification.addPhoto.models.entities.error;

public class LocationSearchInternetError implements LocationSearchHttpError{
}
