/*
 * Annotation with no members, retained only at source level.
 */
package org.zenvevex.belrotro.navigator.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LineType {
}
