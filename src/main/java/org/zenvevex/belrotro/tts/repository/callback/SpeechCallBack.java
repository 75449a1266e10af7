/*
 * Callback with one path for fetched bytes and their URL, one for failures.
 */
package org.zenvevex.belrotro.tts.repository.callback;

public interface SpeechCallBack {
    void getData(byte[] body, String url);
    void failed(Throwable t);
}
