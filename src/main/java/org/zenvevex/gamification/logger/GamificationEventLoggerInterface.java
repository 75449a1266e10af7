package org.zenvevex.gamification.logger;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Interface for logging one-time gamification-related events.
 */
public interface GamificationEventLoggerInterface {

    /**
     * Logs a one-time event with a name only.
     *
     * @param eventName the name of the event to log. This is a mandatory parameter.
     */
    void sendOneTimeEvent(@NonNull String eventName);

    /**
     * Logs a one-time event with a name and a single parameter.
     *
     * @param eventName  the name of the event to log. This is a mandatory parameter.
     * @param parameter  a single parameter related to the event.
     */
    void sendOneTimeEvent(@NonNull String eventName, String parameter);

    /**
     * Logs a one-time event with a name and an array of parameters.
     *
     * @param eventName   the name of the event to log. This is a mandatory parameter.
     * @param parameters  an array of parameters related to the event.
     */
    void sendOneTimeEvent(@NonNull String eventName, Pair<String, String>[] parameters);

    /**
     * Logs a one-time event with a name and a list of parameters.
     *
     * @param eventName   the name of the event to log. This is a mandatory parameter.
     * @param pairList    a list of key-value pairs as parameters related to the event.
     */
    void sendOneTimeEvent(@NonNull String eventName, List<Pair<String, String>> pairList);

}
