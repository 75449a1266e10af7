/*
 * Holds shared constants (fixed Persian display texts, lookup keys, a JSON content-type header
 * pair and an empty JSON body) and a helper that picks the server base address.
 */
package org.zenvevex.gamification.models;

import android.os.Build;

public class Constants {

    public final static String NO_ERROR = "خطایی جهت نمایش یافت نشد!";

    public final static String STRING_UNKNOWN = "نامشخص";

    public final static String KEY_DARK_MODE = "dark_mode";
    public final static String KEY_QUESTION = "question";

    // APIs
    public final static String API_SUBMIT_QUESTION = "API_SUBMIT_QUESTION";
    public final static String API_CONTENT_TYPE = "Content-Type";
    public final static String API_CONTENT_TYPE_VALUE = "application/json";

    public final static String EMPTY_JSON_STRING = "{}";

    /**
     * @param isTestServer whether the url is for the test server
     * @return url for the test or user environment
     */
    public static String getBaseUrl(boolean isTestServer){
        // Devices below Android 5.0 (Lollipop) always get the legacy host and isTestServer is
        // ignored there. For example, API 19 with isTestServer true still returns the legacy
        // address.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            return "https://legacy.api.example/";
        } else {
            if(isTestServer){
                return "https://test.api.example/";
            }
            else{
                return "https://api.example/";
            }
        }
    }

}
