/*
 * Lists the suggestion kinds as string constants, and serves as a runtime-retained annotation
 * marking String parameters that hold one of them.
 */
package org.zenvevex.belrotro.searchModule.ui.model.suggestion;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SuggestionType {
    String SUGGESTION_TYPE_KEYWORD = "KEYWORD";
    String SUGGESTION_TYPE_POI = "POI";
    String SUGGESTION_TYPE_NON_POI = "NON_POI";

    /**
     * Companion repeats the same three values as static finals; keep both sets in step when a type
     * changes.
     */
    final class Companion{
        public static final String SUGGESTION_TYPE_KEYWORD = "KEYWORD";
        public static final String SUGGESTION_TYPE_POI = "POI";
        public static final String SUGGESTION_TYPE_NON_POI = "NON_POI";

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    Companion companion = Companion.INSTANCE;
}
