package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The shared empty default list. Flag loaders read it so that this class is loaded before their
 * flag is.
 */
public final class DefaultLists {
    public static final List<Object> EMPTY_LIST = Collections.emptyList();
}
