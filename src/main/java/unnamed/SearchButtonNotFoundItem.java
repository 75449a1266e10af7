/*
 * Builds a SEARCH_BUTTON_NOT_FOUND share item from text and city values; the other fields are
 * null, -1 or false.
 */
package unnamed;

public final class SearchButtonNotFoundItem extends ShareItem {

    public SearchButtonNotFoundItem(String text, String cityId, long cityIds) {
        super(text, null, null, null, cityId, null, null, -1, -1, false, cityIds, ShareItemType.SEARCH_BUTTON_NOT_FOUND);

    }

}
