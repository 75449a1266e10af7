/*
 * Mutable holder for one ErrorType, which stays null until setType is called.
 */
package org.zenvevex.belrotro.explore.presentation.compat;

public class HttpRequestError {

	private ErrorType type;

	public ErrorType getType() {
		return type;
	}

	public void setType(ErrorType type) {
		this.type = type;
	}
}
