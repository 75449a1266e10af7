/*
 * Empty marker interface, used as the error type in EditProfileRepository results.
 */
package org.zenvevex.profile.model;

public interface ServerError {
}
