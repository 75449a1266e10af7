package org.zenvevex.belrotro.logger;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.Arrays;
import java.util.List;

import org.zenvevex.belrotro.explore.utils.logger.ExploreEventLoggerInterface;

/**
 * Sends the explore module's events through the app's analytics logger. Key-value pairs become
 * the event's string parameters; a lone message goes under "message".
 */
public class ExploreEventLogger implements ExploreEventLoggerInterface {

    private final Context context;

    public ExploreEventLogger(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void sendOneTimeEvent(String eventTitle) {
        OldEventLogger.getInstance(context).logEvent(eventTitle, new Bundle());
    }

    @Override
    public void sendOneTimeEvent(String eventTitle, String eventMessage) {
        OldEventLogger.getInstance(context).logEventWithParam(eventTitle, "message", eventMessage);
    }

    @Override
    public void sendOneTimeEvent(String eventTitle, Pair<String, String>[] keyValues) {
        sendOneTimeEvent(eventTitle, Arrays.asList(keyValues));
    }

    @Override
    public void sendOneTimeEvent(String eventTitle, List<Pair<String, String>> keyValues) {
        Bundle bundle = new Bundle();
        for (Pair<String, String> keyValue : keyValues) {
            bundle.putString(keyValue.first, keyValue.second);
        }
        OldEventLogger.getInstance(context).logEvent(eventTitle, bundle);
    }
}
