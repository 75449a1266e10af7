/*
 * Row layouts for explore categories, including spacer, divider and header rows.
 */
package org.zenvevex.belrotro.explore.domain.model;

public enum CategoryType {
    LINEAR_HORIZONTAL,
    LINEAR_VERTICAL,
    GRID_VERTICAL,
    SPACE,
    DIVIDER,
    HEADER
}
