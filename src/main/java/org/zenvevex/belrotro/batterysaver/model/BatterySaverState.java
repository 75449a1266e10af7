/*
 * Source-only marker annotation with no members; it leaves nothing in compiled classes.
 */
package org.zenvevex.belrotro.batterysaver.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BatterySaverState {
}
