package unnamed;

/**
 * A move out of a known spoofing area: whether the fix left one, and the area's name.
 */
public final class PatternArea {
    public final boolean exited;
    public final String name;

    public PatternArea(boolean exited, String name) {
        this.exited = exited;
        this.name = name;
    }

    public boolean isExited() {
        return exited;
    }

    public String getName() {
        return name;
    }
}
