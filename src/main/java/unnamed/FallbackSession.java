/*
 * Subclass whose constructor ignores its marker argument and hands the superclass the default
 * FallbackSessionMessage.
 */
package unnamed;

public final class FallbackSession extends o7p implements uap {
    public FallbackSession(FallbackSessionAccess marker) {
        super(FallbackSessionMessage.getDefaultInstance());
    }
}
