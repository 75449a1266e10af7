/*
 * A MapSubMode subclass with no members, left non-final so other classes may extend it.
 */
package org.zenvevex.belrotro.model.uimode.submodes.map;

public class MapExploreSubMode extends MapSubMode {
}
