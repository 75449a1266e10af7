/*
 * Two overlay kinds, each with a display label. all returns a new array in declaration order.
 * containsName matches exact, case-sensitive constant names and gives false for null or unknown
 * names.
 */
package unnamed;

public enum OverlayType {
    TRAFFIC("طرح ترافیک"), AIR_POLLUTION("طرح آلودگی");

    public String label;

    OverlayType(String label) {
        this.label = label;
    }

    public static OverlayType[] all() {
        return new OverlayType[] { TRAFFIC, AIR_POLLUTION };
    }

    public static boolean containsName(String name) {
        for (OverlayType c : OverlayType.values()) {
            if (c.name().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public String getLabel() {
        return label;
    }
}
