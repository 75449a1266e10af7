package unnamed;

public enum EscapeMode {

    PERCENT,

    INDEX;

    /**
     * All possible values of {@link EscapeMode}.
     */
    public static EscapeMode[] all() {
        // Builds a new array on every call, so changing the result affects no other caller. The
        // order is PERCENT, then INDEX.
        return new EscapeMode[]{PERCENT, INDEX};
    }

}
