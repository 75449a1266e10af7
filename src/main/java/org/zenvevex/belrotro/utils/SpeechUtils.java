package org.zenvevex.belrotro.utils;

/**
 * Recognises the spoken commands of the map screen's voice search: a phrase that asks to leave
 * the app, and one that cancels the search. Anything else is a search query.
 */
public final class SpeechUtils {

    /** "exit", "close". */
    private static final String[] EXIT_COMMANDS = {"\u062e\u0631\u0648\u062c", "\u0628\u0633\u062a\u0646"};
    /** "cancel", "never mind" (with and without the zero-width non-joiner). */
    private static final String[] CANCEL_COMMANDS = {"\u0644\u063a\u0648", "\u0628\u06cc\u200c\u062e\u06cc\u0627\u0644", "\u0628\u06cc\u062e\u06cc\u0627\u0644"};

    private SpeechUtils() {
    }

    public static boolean isExitCommand(String phrase) {
        return matches(phrase, EXIT_COMMANDS);
    }

    /**
     * True for a command phrase, which is handled as such and not searched for.
     */
    public static boolean isVoiceCommand(String phrase) {
        return matches(phrase, CANCEL_COMMANDS) || isExitCommand(phrase);
    }

    private static boolean matches(String phrase, String[] commands) {
        if (phrase == null)
            return false;
        String spoken = phrase.trim();
        for (String command : commands) {
            if (command.equals(spoken))
                return true;
        }
        return false;
    }
}
