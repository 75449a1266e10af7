/*
 * Generic holder with public fields for a numeric code, a payload and a list of messages.
 */
package org.zenvevex.belrotro.explore.presentation.compat;

import java.util.ArrayList;

public class ResponseModel<T> {
	public int code;
	public T data;
	public ArrayList<String> messages;
}
