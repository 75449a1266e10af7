/*
 * A final MapSubMode subclass with no members, whose empty constructor only runs the superclass
 * constructor.
 */
package org.zenvevex.belrotro.model.uimode.submodes.map;

public final class MapContributionSubMode extends MapSubMode {

    public MapContributionSubMode() {
    }
}
