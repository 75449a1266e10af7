/*
 * Plain int constants 1, 2 and 3 with alias copies, plus helpers to create and compare them;
 * create returns its argument unchanged, so a value is simply its int.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WindowSizeClass {
    public static final Companion Companion = new Companion(null);
    public static final int Primary = create(1);
    public static final int Secondary = create(2);
    /**
     * Static fields initialise in declaration order; the aliases read Primary and Secondary only
     * because those are assigned above them, and above them they would read 0.
     */
    public static final int PrimaryAlias = WindowSizeClass.Primary;
    public static final int SecondaryAlias = WindowSizeClass.Secondary;
    public static final int Tertiary = create(3);
    public static final int TertiaryAlias = WindowSizeClass.Tertiary;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Companion getters forward to the static getters.
         */
        public final int getSecondary() {
            return WindowSizeClass.getSecondary();
        }

        public final int getPrimary() {
            return WindowSizeClass.getPrimary();
        }

        public Companion() {
        }
    }

    public static final int getSecondary() {
        return Secondary;
    }

    public static final int getPrimary() {
        return Primary;
    }

    // Values are stored as plain ints.
    public static int create(int value) {
        return value;
    }

    /**
     * Plain int equality, e.g. isEqual(Primary, PrimaryAlias) is true since both hold 1.
     */
    public static final boolean isEqual(int first, int second) {
        return first == second;
    }
}
