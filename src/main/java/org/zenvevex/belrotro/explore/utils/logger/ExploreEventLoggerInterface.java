package org.zenvevex.belrotro.explore.utils.logger;

import android.util.Pair;

import java.util.List;

/**
 * Receives explore analytics. Each overload sends one event under a title. The extra data is
 * either one message string or ordered key-value pairs, and the handler takes those keys from
 * LoggerConstants.
 */
public interface ExploreEventLoggerInterface {

/**
* Sends a one-time event with the given title and no additional data.
* @param eventTitle the title of the event
*/
void sendOneTimeEvent(String eventTitle);

/**
* Sends a one-time event with the given title and message.
* @param eventTitle   the title of the event
* @param eventMessage the message for the event
*/
void sendOneTimeEvent(String eventTitle, String eventMessage);

/**
* Sends a one-time event with the given title and key-value pairs.
* @param eventTitle the title of the event
* @param keyValues  an array of key-value pairs for the event
*/
void sendOneTimeEvent(String eventTitle, Pair<String, String>[] keyValues);

/**
* Sends a one-time event with the given title and list of key-value pairs.
* @param eventTitle the title of the event
* @param keyValues  a list of key-value pairs for the event
*/
void sendOneTimeEvent(String eventTitle, List<Pair<String, String>> keyValues);
}
