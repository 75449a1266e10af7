package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Kind of a saved place: home, work, or one of the four pin styles. Stored by name.
 */
public enum BookmarkType {
    HOME,
    WORK,
    PIN1,
    PIN2,
    PIN3,
    PIN4;

    private static final List<BookmarkType> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));

    /** All the kinds, in declaration order. */
    public static List<BookmarkType> getEntries() {
        return ENTRIES;
    }
}
