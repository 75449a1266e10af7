package unnamed;

import java.util.List;

/**
 * Exists only to bind kfm's type argument to List<SavedItem>; it adds no members.
 */
final class SavedItemListType extends kfm<List<SavedItem>> {
  public SavedItemListType() {}
}
