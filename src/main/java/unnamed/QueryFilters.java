/*
 * Wraps a Modifier in a FilterWrapper when a collector is given, and returns the unwrapped
 * Modifier if the collector is null or wrap returns null.
 */
package unnamed;

public final class QueryFilters {

	public static final long defaultValue = TimeUtils.create( 0, 0, 0, 0, 5, null);

	public static final
	Modifier applyFilter(Modifier include, ItemCollector filter) {
		if(filter == null){
			return include;
		}
		Modifier result = include.wrap(new FilterWrapper(filter));
		if(result == null){
			return include;
		}
		return result;
	}
}
