/*
 * Annotation type with no members; it declares no retention or targets.
 */
package org.zenvevex.belrotro.mainPage.tabs.map.viewEntities;

public @interface ProfileMenuPageState {
}
