/*
 * Adds no members to LocationSearchHttpError; only its type sets this error apart.
 */
package org.zenvevex.gamification.addPhoto.models.entities.error;

public class LocationSearchNotFoundError implements LocationSearchHttpError {
}
