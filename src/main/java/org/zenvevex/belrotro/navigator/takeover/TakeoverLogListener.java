/*
 * Single-method callback that receives one log entry as a tag and a message.
 */
package org.zenvevex.belrotro.navigator.takeover;

public interface TakeoverLogListener {
    void onLog(String tag, String message);
}
