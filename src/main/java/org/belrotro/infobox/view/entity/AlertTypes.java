/*
 * Annotation type with no members, retention or target declared.
 */
package org.belrotro.infobox.view.entity;

public @interface AlertTypes {
}
