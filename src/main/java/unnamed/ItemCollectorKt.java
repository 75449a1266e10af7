/*
 * Flattens the entries of every group, keeps the selected ones, and turns each one that has a
 * non-null answer into a PointTagAnswer2 pairing its id with that answer. An empty group list
 * gives an empty result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ItemCollectorKt {
    public static final List<PointTagAnswer2> collectItems(List<ItemGroup> groups) {
        Iterable source = (Iterable)groups;
        Collection destination = (Collection)(new ArrayList());

        Iterator groupIterator = source.iterator();

        while (groupIterator.hasNext()) {
            Object element = groupIterator.next();
            ItemGroup group = (ItemGroup)element;
            r13.C(destination, (Iterable)group.getEntries());
        }

        // Each stage builds a fresh list from the previous one. Example: two groups with three
        // entries in all, two of them selected and one of those without an answer, give a single
        // result.
        Iterable allEntries = (Iterable)((List)destination);
        destination = (Collection)(new ArrayList());

        Object element;
        ItemEntry entry;
        Iterator entryIterator = allEntries.iterator();

        while (entryIterator.hasNext()) {
            element = entryIterator.next();
            entry = (ItemEntry)element;
            if (entry.isSelected()) {
                destination.add(element);
            }
        }

        source = (Iterable)((List)destination);
        destination = (Collection)(new ArrayList());

        entryIterator = source.iterator();

        while(entryIterator.hasNext()) {
            element = entryIterator.next();
            entry = (ItemEntry)element;
            PointTagAnswer3 answer = entry.getAnswer();
            PointTagAnswer2 result;
            // Entries without an answer are dropped instead of being added as null, so the
            // returned list holds no null elements.
            if (answer != null) {
                result = new PointTagAnswer2(entry.getId(), answer);
            } else {
                result = null;
            }

            if (result != null) {
                destination.add(result);
            }
        }

        return (List)destination;
    }
}
