/*
 * Empty annotation type with no members and no retention or target settings.
 */
package org.zenvevex.belrotro.utils;

public @interface MapFocusState$MapFocusStateValues {
}
