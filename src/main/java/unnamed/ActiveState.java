/*
 * Singleton csd implementation whose string form is "Active".
 */
package unnamed;

public final class ActiveState implements csd {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public String toString() {
        return "Active";
    }
}
