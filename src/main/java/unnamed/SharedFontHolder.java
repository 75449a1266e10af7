/*
 * Builds one ProcessingWatcher through FontFactory at class load and shares it with every caller.
 */
package unnamed;

public final class SharedFontHolder {
    public static final ProcessingWatcher sharedInstance = FontFactory.create();

    public static final ProcessingWatcher getSharedInstance() {
        return sharedInstance;
    }
}
