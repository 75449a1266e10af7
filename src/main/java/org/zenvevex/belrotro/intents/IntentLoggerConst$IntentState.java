/*
 * Source-only annotation with no members, absent from class files.
 */
package org.zenvevex.belrotro.intents;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IntentLoggerConst$IntentState {
}
