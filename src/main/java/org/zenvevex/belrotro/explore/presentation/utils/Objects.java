/*
 * Helpers like java.util.Objects: hash delegates to Arrays.hashCode, and equals counts two nulls
 * as equal.
 */
package org.zenvevex.belrotro.explore.presentation.utils;

import java.util.Arrays;

public class Objects {
	public static int hash(Object... objects) {
		return Arrays.hashCode(objects);
	}

	public static boolean equals(Object val1, Object val2) {
		return (val1 == val2) || (val1 != null && val1.equals(val2));
	}
}
