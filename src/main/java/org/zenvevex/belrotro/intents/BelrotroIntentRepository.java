package org.zenvevex.belrotro.intents;

import android.content.Intent;
import android.net.Uri;

import org.zenvevex.belrotro.logger.Logger;

import org.zenvevex.belrotro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.intents.baseResponse.ResponseCallback;
import org.zenvevex.belrotro.intents.parsers.IntentParser;
import org.zenvevex.belrotro.intents.parsers.ParserDispatcher;

import intentdata.ParsedIntent;

import parsing.ParseResult;
import parsing.ParseSuccess;

import intentparsers.ParserEight;
import intentparsers.ParserEleven;
import intentparsers.ParserFive;
import intentparsers.ParserFour;
import intentparsers.ParserNine;
import intentparsers.ParserOne;
import intentparsers.ParserSeven;
import intentparsers.ParserSix;
import intentparsers.ParserTen;
import intentparsers.ParserThree;
import intentparsers.ParserTwo;

/**
 * Turns an intent's data URI into a ParsedIntent. The local parsers are tried first, and the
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
    public final ParserDispatcher parserDispatcher;

    /**
     * Initializes all the parsers in the order we want the intent to be passed through them.
     */
    public BelrotroIntentRepository() {
        this.parserDispatcher = new ParserDispatcher();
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

        // The dispatcher is used only when no local parser produced a result with data.
        if (tryParsers(intent, successfulCallback)) {
            return;
        }

        startParsing(intent, successfulCallback, failureCallback);
    }

    /**
     * 1. call {@link ParserDispatcher#canParseIntent(Intent)} to be sure the intent is probably
     * ours, and it can be parsed with any of our parsers.
     * 2. and then parse it with {@link ParserDispatcher#parseIntent(Uri, ResponseCallback)}
     * 3. actually after calling {@link ParserDispatcher#parseIntent(Uri, ResponseCallback)} the
     * callback is called in {@link #subscribeToParseResult(Intent, ParsingSuccessfulCallback, ParsingFailureCallback, ParseResult)}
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
        parsers.add(new ParserOne());
        parsers.add(new ParserTwo());
        parsers.add(new ParserThree());
        parsers.add(new ParserFour());
        parsers.add(new ParserFive());
        parsers.add(new ParserSix());
        parsers.add(new ParserSeven());
        parsers.add(new ParserEight());
        parsers.add(new ParserNine());
        parsers.add(new ParserTen());
        parsers.add(new ParserEleven());
    }

    /**
     * Passes the intent through the {@link #parsers} one after one and reports the first
     * successful result that carries data.
     */
    public final boolean tryParsers(Intent intent, ParsingSuccessfulCallback successfulCallback) {
        for (IntentParser intentParser : parsers) {
            try {
                // An exception from any parser is logged and the next parser is tried.
                if (!intentParser.canParseIntent(intent)) {
                    continue;
                }

                ParseResult<ParsedIntent, Throwable> parseResult = intentParser.parseIntent(intent.getData());
                if (!parseResult.isSuccess()) {
                    continue;
                }

                // A successful result with null data counts as unhandled and falls through to the
                // next parser.
                ParsedIntent parsedIntent = (ParsedIntent) ((ParseSuccess) parseResult).value;
                if (parsedIntent.getData() == null) {
                    continue;
                }

                applyExpandParameter(intent, parsedIntent);

                // An exception thrown by the callback is also caught below, logged, and the loop
                // goes on.
                successfulCallback.onIntentParsed(parsedIntent);
                return true;
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
        return false;
    }

    private void subscribeToParseResult(Intent intent, ParsingSuccessfulCallback successfulCallback, ParsingFailureCallback failureCallback, ParseResult parseResult) {
        // Both handlers are registered, and the ParseResult decides which one fires.
        parseResult.onSuccess((ResponseCallback<ParsedIntent>) parsedIntent -> {
            handleParsedIntent(intent, successfulCallback, parsedIntent);
        });

        parseResult.onFailure((ResponseCallback<Throwable>) e -> {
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

    private void handleParsedIntent(Intent intent, ParsingSuccessfulCallback successfulCallback, ParsedIntent parsedIntent) {
        applyExpandParameter(intent, parsedIntent);

        successfulCallback.onIntentParsed(parsedIntent);
    }

    /**
     * Sets expand only when the query has a non-empty expand value. Otherwise the parsed value is
     * left as it is.
     */
    public final void applyExpandParameter(Intent intent, ParsedIntent parsedIntentData) {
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
        if (!StringUtils2.isNotEmpty(expandStr)) {
            return;
        }

        // parseBoolean ignores case, so "TRUE" gives true, while "1" or "yes" gives false.
        parsedIntentData.setExpand(Boolean.parseBoolean(expandStr));
    }

    public interface ParsingSuccessfulCallback {
        void onIntentParsed(ParsedIntent parsedIntentData);
    }

    public interface ParsingFailureCallback {
        void onIntentParsingFailed(Throwable error);
    }

}
