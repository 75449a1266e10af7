/*
 * Lists the source tags a suggestion can carry as string constants, and serves as a
 * runtime-retained annotation marking String parameters that hold one of them.
 */
package org.zenvevex.belrotro.searchModule.ui.model.suggestion;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SuggestionSource {
    String SUGGESTION_SOURCE_HISTORY = "HISTORY";
    String SUGGESTION_SOURCE_SERVER = "SERVER";
    String SUGGESTION_SOURCE_HISTORY_SERVER = "HISTORY_SERVER";

    /**
     * Companion repeats the same three values as static finals; keep both sets identical when a
     * source is added or renamed.
     */
    final class Companion{
        public static final String SUGGESTION_SOURCE_HISTORY = "HISTORY";
        public static final String SUGGESTION_SOURCE_SERVER = "SERVER";
        public static final String SUGGESTION_SOURCE_HISTORY_SERVER = "HISTORY_SERVER";

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    Companion companion = Companion.INSTANCE;
}
