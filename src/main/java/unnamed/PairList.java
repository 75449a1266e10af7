/*
 * Appends each string and value as a PairEntry to an ArrayList and iterates them in insertion
 * order; duplicate keys stay as separate entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PairList implements EntryIterable<PairEntry> {

    public final List<PairEntry> entries = new ArrayList<>();

    public final void addEntry(String str, Object obj) {
        this.entries.add(new PairEntry(str, obj));
    }

    @Override
    public Iterator<PairEntry> iterator() {
        return this.entries.iterator();
    }
}
