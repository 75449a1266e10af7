/*
 * One shared Marker object, reachable through INSTANCE or getInstance.
 */
package unnamed;

public final class SharedInstance implements Marker {
    public static final SharedInstance INSTANCE = new SharedInstance();

    public static SharedInstance getInstance() {
        return INSTANCE;
    }
}
