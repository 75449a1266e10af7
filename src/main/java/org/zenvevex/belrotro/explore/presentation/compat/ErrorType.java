/*
 * Categories for a failed request; END covers both a 204 and a NullPointerException.
 */
package org.zenvevex.belrotro.explore.presentation.compat;

public enum  ErrorType {
	NOT_FOUND,
	SERVER,
	INTERNET_CONNECTION,
	TIMEOUT,
	END,
	NULL
}
