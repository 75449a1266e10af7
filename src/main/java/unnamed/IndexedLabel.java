/*
 * Adds nothing beyond passing a status code and message to the d39 constructor.
 */
package unnamed;

public final class IndexedLabel extends d39 {

    public IndexedLabel(final int statusCode, final String statusMessage) {
        super(statusCode, statusMessage);
    }

}
