/*
 * Annotation type that declares no members, retention or target.
 */
package org.belrotro.infobox.view.entity;

public @interface CopyTypeDef {
}
