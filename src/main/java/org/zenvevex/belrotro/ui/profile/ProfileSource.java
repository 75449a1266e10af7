/*
 * Empty annotation type with no members and no retention or target settings.
 */
package org.zenvevex.belrotro.ui.profile;

public @interface ProfileSource {
}
