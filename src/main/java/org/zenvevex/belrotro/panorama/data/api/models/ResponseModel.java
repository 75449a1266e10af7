/*
 * Generic envelope pairing a payload of type T with messages and an integer code.
 */
package org.zenvevex.belrotro.panorama.data.api.models;

import java.util.ArrayList;

public class ResponseModel<T> {
	public T data;
	public ArrayList<String> messages;
	public int code;
}
