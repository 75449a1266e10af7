/*
 * Marker annotation with no members, kept only in source and dropped at compile time.
 */
package org.zenvevex.belrotro.navigator.takeover;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TakeoverLoggerConst$EVENT {
}
