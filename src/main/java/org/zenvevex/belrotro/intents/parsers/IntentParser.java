package org.zenvevex.belrotro.intents.parsers;

import android.content.Intent;
import android.net.Uri;

import unnamed.Outcome;
import unnamed.RouteInfo;

/**
 * Callers check canParseIntent first, then parse the Uri either synchronously or through
 * ResultCallback. A parser that works offline only needs the synchronous parseIntent: the
 * callback one hands its result straight to the callback.
 */
public interface IntentParser {

    boolean canParseIntent(Intent intent);

    Outcome<RouteInfo, Throwable> parseIntent(Uri intent);

    default void parseIntent(Uri intent, ResultCallback callback) {
        callback.onParseCompleted(parseIntent(intent));
    }

    interface ResultCallback{
        void onParseCompleted(Outcome<RouteInfo, Throwable> result);
    }
}
