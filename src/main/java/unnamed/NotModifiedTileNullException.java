/*
 * A NullPointerException with a fixed message; the shared INSTANCE can be thrown without
 * allocating.
 */
package unnamed;

public final class NotModifiedTileNullException extends NullPointerException {

    public static final NotModifiedTileNullException INSTANCE = new NotModifiedTileNullException();

    public NotModifiedTileNullException() {
        super("ExistingTile is null in NotModifiedTile");
    }
}
