/*
 * Holds a predicate that returns true for items that do not match the current filter mask. A null
 * item also yields true, because matches stays false.
 */
package unnamed;

public final class ItemFilters {

	public static final UnaryFunction<Item, Boolean> FILTER = ItemFilters::isNotFiltered;

	public static boolean isNotFiltered(Item item) {
		int filterMask = Item.Companion.getFilterMask();
		boolean matches;
		if (item != null) {
			matches = Item.matchesFilter(item.getFilters(), filterMask);
		} else {
			matches = false;
		}

		return !matches;
	}

	public static final UnaryFunction<Item, Boolean> getFILTER() {
		return FILTER;
	}
}
