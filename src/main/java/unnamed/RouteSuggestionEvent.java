/*
 * Defines four stateless route-suggestion UI events as BaseUiEvent subclasses, each exposed as a
 * ready-made shared INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RouteSuggestionEvent extends BaseUiEvent {

    /**
     * Passes null up to BaseUiEvent for every event, so none of these events carries data.
     */
    public RouteSuggestionEvent() {
        super(null);
    }

    public static final class Dismiss extends RouteSuggestionEvent {
        /**
         * The constructor stays public, so other Dismiss objects can exist alongside this shared
         * one.
         */
        public static final Dismiss INSTANCE = new Dismiss();

        public Dismiss() {
            super(null);
        }
    }

    public static final class Retry extends RouteSuggestionEvent {
        public static final Retry INSTANCE = new Retry();

        public Retry() {
            super(null);
        }
    }

    public static final class Select extends RouteSuggestionEvent {
        public static final Select INSTANCE = new Select();

        public Select() {
            super(null);
        }
    }

    public static final class Expand extends RouteSuggestionEvent {
        public static final Expand INSTANCE = new Expand();

        public Expand() {
            super(null);
        }
    }

    /**
     * The marker parameter is ignored, and this simply delegates to the no-argument constructor.
     */
    public RouteSuggestionEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
