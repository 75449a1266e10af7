/*
 * Memberless annotation that marks the String source passed to showProfileActivity.
 */
package org.belrotro.infobox.view.entity;

public @interface ProfileSource {
}
