/*
 * Collects menu entries and separator markers, then builds a MenuContent with leading, repeated
 * and trailing separators removed and with each non-separator entry required to pass every added
 * filter. build only reads points and filters, so it can be called more than once with the same
 * result.
 */
package unnamed;

public final class PathBuilder {
    public final MutableItemList<MenuEntry> points = new MutableItemList<>(0, 1, null);
    public final MutableItemList<SingleArgFunction<MenuEntry, Boolean>> filters = new MutableItemList<>(0, 1, null);

    public final void addPoint(MenuEntry point) {
        points.add(point);
    }

    public final void addFilter(SingleArgFunction<? super MenuEntry, Boolean> predicate) {
        filters.add((SingleArgFunction<MenuEntry, Boolean>) predicate);
    }

    public final MenuContent build() {
        boolean skippedOne = true;
        MenuEntry lastAdded = null;

        MutableItemList result = new MutableItemList(0, 1, null);
        Object[] array = points.content;
        int count = points.size;

        for (int i = 0; i < count; i++) {
            MenuEntry point = (MenuEntry) array[i];

            // leading separators are dropped
            if (!skippedOne || point != MenuSeparator.entry) {
                skippedOne = false;

                // A separator directly after another added separator is skipped. Because rejected
                // entries never become lastAdded, A, sep, B (rejected), sep, C yields A, sep, C.
                if (!SeparatorChecks.isSeparator(point) || !SeparatorChecks.isSeparator(lastAdded)) {
                    // Separators bypass the filters; an entry is dropped at the first filter
                    // returning false.
                    if (!SeparatorChecks.isSeparator(point)) {
                        ItemList filterList = this.filters;
                        Object[] filterArray = filterList.content;
                        int filterCount = filterList.size;

                        boolean fail = false;
                        int filterIndex = 0;

                        while (filterIndex < filterCount) {
                            if (!(Boolean) ((SingleArgFunction) filterArray[filterIndex]).apply(point)) {
                                fail = true;
                                break;
                            }

                            filterIndex++;
                        }

                        if (fail) continue;
                    }

                    result.add(point);
                    lastAdded = point;
                }
            }
        }

        // Collapsing leaves at most one trailing separator, so one removal is enough: A, sep, B
        // (rejected) ends as A.
        MenuEntry last = !result.isEmpty() ? (MenuEntry) result.content[result.size - 1] : null;
        if (SeparatorChecks.isSeparator(last)) {
            result.removeAt(result.size - 1);
        }

        return new MenuContent(result.asList());
    }

    public final void addSeparator() {
        points.add(MenuSeparator.entry);
    }
}
