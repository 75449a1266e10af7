/*
 * Passes -1 and null to ValueHolder4; INSTANCE gives one shared copy.
 */
package unnamed;

public final class EmptyState extends ValueHolder4<Object> {
    public static final EmptyState INSTANCE = new EmptyState();

    public EmptyState() {
        super(-1, (Object)null);
    }
}
