package org.zenvevex.belrotro.intents;

import android.content.Intent;
import android.net.Uri;

import org.zenvevex.belrotro.logger.Logger;

import org.zenvevex.belrotro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.intents.parsers.IntentParser;

import unnamed.AppleMapsIntentParser;
import unnamed.BaladIntentParser;
import unnamed.DeepLinkParser;
import unnamed.GeoIntentParser;
import unnamed.MapProjection;
import unnamed.Outcome;
import unnamed.PlacesLinkResolver;
import unnamed.RouteInfo;
import unnamed.Success;
import unnamed.WazeIntentParser;

/**
 * Turns an intent's data URI into a RouteInfo. The local parsers are tried first, and the
 * dispatcher is the fallback.
 */
public class BelrotroIntentRepository {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static BelrotroIntentRepository instance;
    /**
     * These parsers helps to parse the intent in the order they are added.
     */
    public final List<IntentParser> parsers = new ArrayList<>();
    /**
     * Parses the intents that none of the registered parsers could handle.
     */
    public final PlacesLinkResolver parserDispatcher;

    /**
     * Initializes all the parsers in the order we want the intent to be passed through them.
     */
    public BelrotroIntentRepository() {
        this.parserDispatcher = new PlacesLinkResolver(MapProjection.PROJECTION);
        registerParsers();
    }

    public static BelrotroIntentRepository getInstance() {
        if (instance == null) {
            instance = new BelrotroIntentRepository();
        }
        return instance;
    }

    public void parseIntent(Intent intent, ParsingSuccessfulCallback successfulCallback, ParsingFailureCallback failureCallback) {
        // Intents without a data URI are dropped, and neither callback runs.
        if (null == intent) {
            return;
        }

        if (null == intent.getData()) {
            return;
        }

        // The dispatcher is used only when no local parser produced a start location.
        if (tryParsers(intent, successfulCallback)) {
            return;
        }

        startParsing(intent, successfulCallback, failureCallback);
    }

    /**
     * 1. call {@link PlacesLinkResolver#canParseIntent(Intent)} to be sure the intent is probably
     * ours, and it can be parsed with any of our parsers.
     * 2. and then parse it with
     * {@link PlacesLinkResolver#parseIntent(Uri, IntentParser.ResultCallback)}
     * 3. actually after calling that the callback is called in {@link #subscribeToParseResult(Intent, ParsingSuccessfulCallback, ParsingFailureCallback, Outcome)}
     */
    public final void startParsing(Intent intent, ParsingSuccessfulCallback successfulCallback, ParsingFailureCallback failureCallback) {
        // If the dispatcher refuses the intent, neither callback runs.
        if (!parserDispatcher.canParseIntent(intent)) {
            return;
        }

        // The callbacks run from the dispatcher's response callback, not when this method returns.
        parserDispatcher.parseIntent(intent.getData(), parseResult ->
                subscribeToParseResult(intent, successfulCallback, failureCallback, parseResult));
    }

    /**
     * Order matters because tryParsers stops at the first parser that succeeds, so an earlier
     * parser wins over a later one for the same intent.
     */
    public final void registerParsers() {
        parsers.add(new DeepLinkParser(MapProjection.PROJECTION));
        parsers.add(new GeoIntentParser(MapProjection.PROJECTION));
        parsers.add(new BaladIntentParser(MapProjection.PROJECTION));
        parsers.add(new WazeIntentParser(MapProjection.PROJECTION));
        parsers.add(new AppleMapsIntentParser(MapProjection.PROJECTION));
    }

    /**
     * Passes the intent through the {@link #parsers} one after one and reports the first
     * successful result that carries a start location.
     */
    public final boolean tryParsers(Intent intent, ParsingSuccessfulCallback successfulCallback) {
        for (IntentParser intentParser : parsers) {
            try {
                // An exception from any parser is logged and the next parser is tried.
                if (!intentParser.canParseIntent(intent)) {
                    continue;
                }

                Outcome<RouteInfo, Throwable> parseResult = intentParser.parseIntent(intent.getData());
                if (!parseResult.isSuccessful()) {
                    continue;
                }

                // A successful result without a start location counts as unhandled and falls
                // through to the next parser.
                RouteInfo parsedIntent = (RouteInfo) ((Success) parseResult).value;
                if (parsedIntent.getStartLocation() == null) {
                    continue;
                }

                applyExpandParameter(intent, parsedIntent);

                // An exception thrown by the callback is logged, and no other parser is tried.
                try {
                    successfulCallback.onIntentParsed(parsedIntent);
                } catch (Exception callbackError) {
                    Logger.logError(callbackError);
                }
                return true;
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
        return false;
    }

    private void subscribeToParseResult(Intent intent, ParsingSuccessfulCallback successfulCallback, ParsingFailureCallback failureCallback, Outcome parseResult) {
        // Both handlers are registered, and the ParseResult decides which one fires.
        parseResult.onSuccess((Outcome.Callback<RouteInfo>) parsedIntent -> {
            handleRouteInfo(intent, successfulCallback, parsedIntent);
        });

        parseResult.onFailure((Outcome.Callback<Throwable>) e -> {
            reportFailure(failureCallback, e);
        });
    }

    /**
     * Logs before notifying. failureCallback must not be null.
     */
    public static void reportFailure(ParsingFailureCallback failureCallback, Throwable e) {
        Logger.logError(e);
        failureCallback.onIntentParsingFailed(e);
    }

    private void handleRouteInfo(Intent intent, ParsingSuccessfulCallback successfulCallback, RouteInfo parsedIntent) {
        applyExpandParameter(intent, parsedIntent);

        successfulCallback.onIntentParsed(parsedIntent);
    }

    /**
     * Sets expand only when the query has a non-empty expand value. Otherwise the parsed value is
     * left as it is.
     */
    public final void applyExpandParameter(Intent intent, RouteInfo parsedIntentData) {
        if (null == intent) {
            return;
        }
        Uri originalData = intent.getData();
        if (originalData == null) {
            return;
        }

        if (originalData.getQuery() == null) {
            return;
        }

        // getQueryParameterNames throws UnsupportedOperationException on an opaque URI, so this
        // check must come before it.
        if (!originalData.isHierarchical()) {
            return;
        }

        if (null == originalData.getQueryParameterNames()) {
            return;
        }

        if (!originalData.getQueryParameterNames().contains("expand")) {
            return;
        }

        String expandStr = originalData.getQueryParameter("expand");
        if (!StringUtils.isNotEmpty(expandStr)) {
            return;
        }

        // parseBoolean ignores case, so "TRUE" gives true, while "1" or "yes" gives false.
        parsedIntentData.setExpand(Boolean.parseBoolean(expandStr));
    }

    public interface ParsingSuccessfulCallback {
        void onIntentParsed(RouteInfo parsedIntentData);
    }

    public interface ParsingFailureCallback {
        void onIntentParsingFailed(Throwable error);
    }

}
