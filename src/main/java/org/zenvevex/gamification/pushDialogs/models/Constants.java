/*
 * Two string constants: a name equal to its own value, and the .jpg extension.
 */
package org.zenvevex.gamification.pushDialogs.models;

public class Constants {

    public final static String API_SUBMIT_QUESTION = "API_SUBMIT_QUESTION";
    public final static String EXTENSION_JPG = ".jpg";
}
