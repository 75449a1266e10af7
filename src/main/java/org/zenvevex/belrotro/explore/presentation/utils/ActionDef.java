/*
 * String constants naming two explore-scheme action targets and a NON marker.
 */
package org.zenvevex.belrotro.explore.presentation.utils;

public @interface ActionDef {
    String INFO_BOX = "explore://infobox.maps.example";
    String PROFILE = "explore://profile.maps.example";
    String NON = "NON";
}
