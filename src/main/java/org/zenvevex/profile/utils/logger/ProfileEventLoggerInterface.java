/*
 * Logging contract for one-off named events: the event alone, with a single value, or with
 * key-value parameters given as an array or a list.
 */
package org.zenvevex.profile.utils.logger;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.List;

public interface ProfileEventLoggerInterface {
    void sendOneTimeEvent(@NonNull String eventName);

    void sendOneTimeEvent(@NonNull String eventName, String value);

    void sendOneTimeEvent(@NonNull String eventName, Pair<String, String>[] params);

    void sendOneTimeEvent(@NonNull String eventName, List<Pair<String, String>> params);
}
