package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Exists only to bind TypeToken's type argument to List<SavedItem>; it adds no members.
 */
final class SavedItemListType extends TypeToken<List<SavedItem>> {
  public SavedItemListType() {}
}
