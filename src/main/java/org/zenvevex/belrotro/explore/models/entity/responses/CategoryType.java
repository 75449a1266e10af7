/*
 * String constants naming category layouts: vertical grid, vertical and horizontal lists, and
 * divider, space and header entries.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

/**
 * An annotation type with no elements, used only to hold its fields, which are implicitly public
 * static final.
 */
public @interface CategoryType {

    String GRID_VERTICAL = "GRID_VERTICAL";
    String LINEAR_VERTICAL = "LINEAR_VERTICAL";
    String LINEAR_HORIZONTAL = "LINEAR_HORIZONTAL";
    String DIVIDER = "DIVIDER";
    String SPACE = "SPACE";
    String HEADER = "HEADER";
}
