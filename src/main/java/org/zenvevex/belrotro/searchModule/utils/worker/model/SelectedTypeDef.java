/*
 * Source-only annotation whose String fields are implicitly public static final constants, usable
 * at runtime as plain strings despite SOURCE retention.
 */
package org.zenvevex.belrotro.searchModule.utils.worker.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SelectedTypeDef {
    String SELECTED_ON_CARD = "SELECTED_ON_CARD";
    String SELECTED_ON_LIST = "SELECTED_ON_LIST";
    String SELECTED_ON_MAP = "SELECTED_ON_MAP";
    String SHOW_ON_MAP_BUTTON = "SHOW_ON_MAP_BUTTON";
}
