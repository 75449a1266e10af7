/*
 * Integer constants for update states; source retention drops the annotation from compiled
 * classes.
 */
package org.zenvevex.belrotro.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UpdateState {
    int NO_UPDATE = 0;
    int OPTIONAL_UPDATE = 1;
    int FORCE_UPDATE = 2;
}
