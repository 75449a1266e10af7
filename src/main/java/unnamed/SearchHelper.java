package unnamed;

import androidx.car.app.model.SearchTemplate;

/**
 * Exposes a static {@link #setQuery(SearchTemplate.Builder, String)} that ignores the query.
 */
public final class SearchHelper {

  /** Does nothing. */
  public static void setQuery(SearchTemplate.Builder builder, String query) {
  }
}
