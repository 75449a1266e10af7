/*
 * Dismissal outcomes as a small type hierarchy: DismissedRecently and Valid extend the base
 * directly, while Expired sits under the abstract Dismissed branch, so an instanceof Dismissed
 * check matches Expired. Each leaf is a stateless singleton reached through INSTANCE. Its equals
 * accepts any object of the same class, its hash is fixed, and its text is its own name.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DismissalState {
    /**
     * This constructor only delegates to the no-argument one; subclasses call it with null.
     */
    public DismissalState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public DismissalState() {
    }

    public static final class DismissedRecently extends DismissalState {
        public static final DismissedRecently INSTANCE = new DismissedRecently();

        public boolean equals(Object obj) {
            boolean matches;
            if (this == obj) {
                return true;
            }
            // Any DismissedRecently matches, so a second instance built through the public
            // constructor still equals INSTANCE.
            matches = obj instanceof DismissedRecently;
            return matches;
        }

        public int hashCode() {
            // A fixed constant, so every instance hashes alike, in keeping with equals.
            return -269033394;
        }

        public String toString() {
            return "DismissedRecently";
        }

        public DismissedRecently() {
            super(null);
        }
    }

    public static final class Valid extends DismissalState {
        public static final Valid INSTANCE = new Valid();

        public boolean equals(Object obj) {
            boolean matches;
            if (this == obj) {
                return true;
            }
            matches = obj instanceof Valid;
            return matches;
        }

        public int hashCode() {
            return -157107495;
        }

        public String toString() {
            return "Valid";
        }

        public Valid() {
            super(null);
        }
    }

    public static abstract class Dismissed extends DismissalState {
        public Dismissed(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Dismissed() {
            super(null);
        }

        public static final class Expired extends Dismissed {
            public static final Expired INSTANCE = new Expired();

            public boolean equals(Object obj) {
                boolean matches;
                if (this == obj) {
                    return true;
                }
                matches = obj instanceof Expired;
                return matches;
            }

            public int hashCode() {
                return -1613011851;
            }

            public String toString() {
                return "Expired";
            }

            public Expired() {
                super(null);
            }
        }
    }
}
