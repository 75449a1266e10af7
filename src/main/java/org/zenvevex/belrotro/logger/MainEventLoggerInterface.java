/*
 * Contract for sending a one-time analytics event by name. The event can carry one string value, a
 * Bundle, or name-value pairs given as a list or an array.
 */
package org.zenvevex.belrotro.logger;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.List;

public interface MainEventLoggerInterface {
    public void sendOneTimeEvent(@NonNull String eventName);

    public void sendOneTimeEvent(@NonNull String eventName, String value);

    public void sendOneTimeEvent(@NonNull String eventName, Bundle values);

    public void sendOneTimeEvent(
            @NonNull String eventName, List<Pair<String, String>> values);

    public void sendOneTimeEvent(
            @NonNull String eventName, Pair<String, String>[] values);
}
