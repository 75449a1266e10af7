/*
 * A single shared instance whose string form is "kotlin.Unit".
 */
package unnamed;

public final class Unit {
    public static final Unit a;

    static {
        Unit unit = new Unit();
        a = unit;
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
