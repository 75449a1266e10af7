/*
 * String constants, each equal to its own name, for the kinds of category section: header,
 * divider, space and three list layouts.
 */
package org.zenvevex.belrotro.explore.domain.model.responses;

public @interface CategoryType {
    public static final String HEADER = "HEADER";
    public static final String DIVIDER = "DIVIDER";
    public static final String SPACE = "SPACE";
    public static final String LINEAR_HORIZONTAL = "LINEAR_HORIZONTAL";
    public static final String LINEAR_VERTICAL = "LINEAR_VERTICAL";
    public static final String GRID_VERTICAL = "GRID_VERTICAL";
}
