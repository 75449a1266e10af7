/*
 * Member-less annotation retained only in source, so it never reaches the class files.
 */
package org.zenvevex.belrotro.navigator.takeover.data.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TakeOverType {
}
