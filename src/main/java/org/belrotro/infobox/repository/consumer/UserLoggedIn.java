/*
 * Lets the infobox ask its host whether a user is logged in.
 */
package org.belrotro.infobox.repository.consumer;

public interface UserLoggedIn {
    boolean isLoggedIn();
}
