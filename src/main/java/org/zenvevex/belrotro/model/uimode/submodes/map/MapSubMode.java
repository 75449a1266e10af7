/*
 * Abstract base that groups map sub-modes under SubMode and adds no members.
 */
package org.zenvevex.belrotro.model.uimode.submodes.map;

import org.zenvevex.belrotro.model.uimode.submodes.SubMode;

public abstract class MapSubMode extends SubMode {
}
