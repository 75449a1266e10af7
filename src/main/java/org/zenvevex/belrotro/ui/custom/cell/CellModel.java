/*
 * Lets a model expose its bound Cell subtype through getCell, typed by C.
 */
package org.zenvevex.belrotro.ui.custom.cell;

import cell.Cell;

public interface CellModel<C extends Cell> {
    C getCell();
}
