/*
 * Memberless annotation that marks the Integer mode passed to withInfoboxMode.
 */
package org.belrotro.infobox.view.fragments;

public @interface InfoBoxMode {
}
