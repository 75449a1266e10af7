/*
 * Routes an incoming Intent to a parser chosen by its URI: geo and google.navigation schemes,
 * matched case-insensitively, go to their own parsers, and links whose scheme-specific part
 * contains the share host go through BelrotroShareLink.decode. Results reach the caller through
 * ParseCallback, called before parseIntent returns.
 */
package org.belrotro.utils.intent;

import android.content.Context;
import android.content.Intent;

import org.belrotro.utils.intent.model.BelrotroShareLink;
import org.belrotro.utils.intent.model.ParseIntentResponse;

import tq.GeoIntentParser;
import tq.GoogleNavigationIntentParser;

public class IntentUtils {
    public interface ParseCallback {
        void onParseSuccess(ParseIntentResponse response);
        void onFailure(Exception e);
    }


    public static void parseIntent(Intent intent, Context context, ParseCallback parseCallback) {
        // An intent with no scheme or no data returns without calling either callback, as does one
        // that matches no branch.
        if (intent.getScheme() == null
                || intent.getData() == null) {
            return;
        }

        // The scheme checks come before the host check, so a geo URI is never treated as a share
        // link. Exceptions thrown by the two scheme parsers are not caught here.
        if (intent.getScheme().equalsIgnoreCase("geo")) {
            ParseIntentResponse response = GeoIntentParser.a(intent);
            if (response != null) {
                parseCallback.onParseSuccess(response);
            } else {
                parseCallback.onFailure(new Exception("GeoIntentParser couldn't detect intent format"));
            }
        } else if (intent.getScheme().equalsIgnoreCase("google.navigation")) {
            ParseIntentResponse response = GoogleNavigationIntentParser.a(intent);
            if (response != null) {
                parseCallback.onParseSuccess(response);
            } else {
                parseCallback.onFailure(new Exception("GoogleNavigationIntentParser couldn't detect intent format"));
            }
        } else if (intent.getData().getSchemeSpecificPart().contains("nshn.ir")) {
            try {
                // A missing last segment gives null, which decode turns into a null result and so
                // into onFailure.
                String pair = intent.getData().getLastPathSegment();
                BelrotroShareLink belrotroShareLink = new BelrotroShareLink();
                // decode returns null on malformed input instead of throwing, so a null result
                // is reported through onFailure.
                ParseIntentResponse result = belrotroShareLink.decode(pair);

                if (result != null) {
                    parseCallback.onParseSuccess(result);
                } else {
                    parseCallback.onFailure(new Exception("BelrotroShareLink couldn't decode share link"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                parseCallback.onFailure(ex);
            }
        }
    }
}
