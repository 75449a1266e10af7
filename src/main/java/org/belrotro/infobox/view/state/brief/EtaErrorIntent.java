/*
 * Annotation type that declares no members, retention or target.
 */
package org.belrotro.infobox.view.state.brief;

public @interface EtaErrorIntent {
}
