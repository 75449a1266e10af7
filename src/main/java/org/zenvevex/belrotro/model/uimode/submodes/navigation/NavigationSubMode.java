/*
 * Abstract base grouping navigation sub-modes under SubMode, with no members of its own.
 */
package org.zenvevex.belrotro.model.uimode.submodes.navigation;

import org.zenvevex.belrotro.model.uimode.submodes.SubMode;

public abstract class NavigationSubMode extends SubMode {
}
