/*
 * Abstract record of a label, a list of string items and a strict flag.
 */
package unnamed;

import java.util.DesugarCollections;

import java.util.List;
import java.util.Collections;

@Deprecated
public abstract class NamedList implements Identifiable2<NamedList> {

    public final String label;
    public final List<String> items;
    public final boolean strict;

    public NamedList(String label, List<String> items, boolean strict) {
        this.label = label;
        // A read-only view, not a copy, so later changes to the caller's list show through items.
        this.items = Collections.unmodifiableList(items);
        this.strict = strict;
    }

}
