package org.zenvevex.belrotro.model.uimode.submodes.map;

/**
 * The map's main page: the sub-mode a UiMode starts in. Adds no fields or methods of its own
 * beyond MapSubMode.
 */
public final class MapMainPageSubMode extends MapSubMode {

    public MapMainPageSubMode() {
    }
}
