/*
 * Member-less annotation kept only in source; the compiler discards it.
 */
package org.zenvevex.belrotro.navigator.hintArrow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HintArrowLoggerConst$EVENT {
}
