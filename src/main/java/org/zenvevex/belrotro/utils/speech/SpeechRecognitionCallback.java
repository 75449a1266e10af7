/*
 * Receives recognized voice commands: an exit with no text, or a non-null command for searching,
 * developer or personal-point handling.
 */
package org.zenvevex.belrotro.utils.speech;

import androidx.annotation.NonNull;

public interface SpeechRecognitionCallback {
    void exitCommandTriggered();
    void searchingCommandTriggered(@NonNull String command);
    void developerCommandTriggered(@NonNull String command);
    void personalPointCommandTriggered(@NonNull String command);
}
