/*
 * Abstract base grouping routing sub-modes under SubMode, with no members of its own.
 */
package org.zenvevex.belrotro.model.uimode.submodes.routing;

import org.zenvevex.belrotro.model.uimode.submodes.SubMode;

public abstract class RoutingSubMode extends SubMode {
}
