/*
 * Orders entries by count, highest first, by comparing right against left.
 */
package unnamed

class ShortcutCountComparator : Comparator<Map.Entry<String, Long>> {
    override fun compare(left: Map.Entry<String, Long>, right: Map.Entry<String, Long>) =
        compareValues(right.value, left.value)
}
