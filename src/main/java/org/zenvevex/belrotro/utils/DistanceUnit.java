/*
 * Annotation with no members, kept only in source code.
 */
package org.zenvevex.belrotro.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DistanceUnit {}
