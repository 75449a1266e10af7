/*
 * Abstract base under SubMode grouping the driving sub-modes; it declares no members.
 */
package org.zenvevex.belrotro.model.uimode.submodes.driving;

import org.zenvevex.belrotro.model.uimode.submodes.SubMode;

public abstract class DrivingSubMode extends SubMode {
}
