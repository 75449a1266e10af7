/*
 * A final MapSubMode subclass with no members, built through the default constructor Java
 * supplies.
 */
package org.zenvevex.belrotro.model.uimode.submodes.map;

public final class MapMapSubMode extends MapSubMode {
}
