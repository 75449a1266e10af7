/*
 * Holds a single BooleanConstant created with false and returned by getInstance.
 */
package unnamed;

public final class SharedInstanceHolder {
    public static final BooleanConstant instance = new BooleanConstant(false);

    public static final BooleanConstant getInstance() {
        return instance;
    }
}
