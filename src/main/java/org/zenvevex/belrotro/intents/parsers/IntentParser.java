package org.zenvevex.belrotro.intents.parsers;

import android.content.Intent;
import android.net.Uri;

import intentmodel.ParsedIntent;

import result.Result;

/**
 * Callers check canParseIntent first, then parse the Uri either synchronously or through
 * ResultCallback.
 */
public interface IntentParser {

    boolean canParseIntent(Intent intent);

    Result<ParsedIntent, Throwable> parseIntent(Uri intent);

    void parseIntent(Uri intent, ResultCallback callback);

    interface ResultCallback{
        void onParseCompleted(Result<ParsedIntent, Throwable> result);
    }
}
