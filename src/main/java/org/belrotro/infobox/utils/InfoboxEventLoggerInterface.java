/*
 * Sends a named one-time event, either alone, with one value, or with name and value attribute
 * pairs given as a list or an array.
 */
package org.belrotro.infobox.utils;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.List;

public interface InfoboxEventLoggerInterface {
    void sendOneTimeEvent(@NonNull String eventName);

    void sendOneTimeEvent(@NonNull String eventName, String eventValue);

    void sendOneTimeEvent(@NonNull String eventName, List<Pair<String, String>> eventAttrsMap);

    void sendOneTimeEvent(@NonNull String eventName, Pair<String, String>[] eventAttrsMap);
}
