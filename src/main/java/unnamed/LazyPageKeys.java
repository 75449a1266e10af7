/*
 * Builds key lookups for a window of item indices, taken from a range clipped to the page
 * content's size. It stores an array of item keys and a reverse map from key to absolute index.
 * Keys come from each interval's key producer, or from an index-based default key when there is
 * none. indexOf and getItem then answer lookups in both directions; getItem returns null outside
 * the window.
 */
package unnamed;

public final class LazyPageKeys implements KeyIndexedList {

    public final int startIndex;
    public final Object[] items;
    public final ObjectIntLookup<Object> keyIndex;

    public LazyPageKeys(IndexRange nearestRange, Content<?> page) {

        Intervals<?> intervals = page.getIntervals();
        int startIntervalIndex = nearestRange.getFirst();
        if (!(startIntervalIndex >= 0)) {
            Checks.fail("negative nearestRange.first");
        }
        // Clips the range to the last valid index; for example, range 5..20 over 12 items gives an
        // end of 11.
        int endIntervalIndex = Math.min(nearestRange.getLast(), intervals.getSize() - 1);

        // Taken when the content is empty or the range starts past its end; getItem then always
        // returns null.
        if (endIntervalIndex < startIntervalIndex) {
            this.keyIndex = EmptyStates.getEmptyState();
            this.items = new Object[0];
            this.startIndex = 0;
        } else {

            this.items = new Object[endIntervalIndex - startIntervalIndex + 1];
            this.startIndex = startIntervalIndex;
            ObjectIntHashMap<Object> keyIndex = new ObjectIntHashMap<>(items.length);

            intervals.forEach(startIntervalIndex, endIntervalIndex, entry -> {
                    Intervals.Entry interval = (Intervals.Entry) entry;
                    Mapper<Integer, Object> keyProducer = ((Content.Interval) interval.getValue()).getKey();
                    // Visits only the part of this interval that overlaps the window; an interval
                    // starting at 8 with size 5, inside window 5..11, gives i from 8 to 11.
                    for (int i = Math.max(startIntervalIndex, interval.getStartIndex()),
                         last = Math.min(endIntervalIndex, interval.getStartIndex() + interval.getSize() - 1);
                         i <= last;
                         ++i
                    ) {

                        // The producer receives the position relative to the interval's own start,
                        // not the absolute index.
                        Object key = keyProducer == null ? null : keyProducer.map(i - interval.getStartIndex());
                        if (key == null) key = DefaultKey.forIndex(i); // use index as key by default

                        keyIndex.putUnchecked(key, i);
                        // Stored relative to startIndex, so items[0] holds the key for index
                        // startIndex.
                        items[i - startIndex] = key;
                    }
                    return VoidResult.INSTANCE;
            });

            this.keyIndex = keyIndex;
        }
    }

    @Override
    public int indexOf(Object key) {
        int keyIndex = this.keyIndex.findKeyIndex(key);
        // findKeyIndex gives a slot in the map rather than the item index; the item index is read
        // from values at that slot, and a negative slot means the key is absent.
        return keyIndex >= 0 ? this.keyIndex.values[keyIndex] : -1;
    }

    @Override
    public Object getItem(int index) {
        int translatedIndex = index - startIndex;
        return translatedIndex >= 0 && translatedIndex < items.length ? items[translatedIndex] : null;
    }
}
