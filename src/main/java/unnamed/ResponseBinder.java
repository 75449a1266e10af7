/*
 * Assigns the given value source to the target's firstNameLayout field.
 */
package unnamed;

public final class ResponseBinder {

    public static void bind(final SheetFragment target,
                            final ValueSource<Object> source) {
        target.firstNameLayout = source;
    }

}
