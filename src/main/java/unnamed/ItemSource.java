/*
 * Fetches MenuOptionsItem lists, with two boolean flags given on each call.
 */
package unnamed;

import java.util.List;

public interface ItemSource {

    public abstract List<MenuOptionsItem> fetchItems(boolean forceRefresh, boolean includeHidden);
}
