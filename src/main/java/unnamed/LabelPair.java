/*
 * Holds two strings, a primary and a secondary label, set by the constructor and read back through
 * getters.
 */
package unnamed;

public class LabelPair {

    public String primary;
    public String secondary;

    public LabelPair(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public String getSecondary() {
        return secondary;
    }

    public String getPrimary() {
        return primary;
    }

}
