/*
 * String constants naming action targets, declared on an annotation type without elements.
 */
package org.zenvevex.belrotro.explore.views.utils;

public @interface ActionDef {
    String NON = "NON";
    String INFO_BOX = "explore://infobox.belrotro.org";
    String PROFILE = "explore://profile.belrotro.org";
}
