package unnamed;

import java.util.Map;

/* QueryFactory
 * - Purpose: Creates SearchRequest2 instances from a query string and a map of extra key-values.
 * - Major Methods: create(String query, Map<String, String> params) (returns a new SearchRequest2).
 */
public class QueryFactory {

    /**
     * No checks are made here; both arguments go to SearchRequest2 unchanged.
     */
    public SearchRequest2 create(String query, Map<String, String> params) {
        return new SearchRequest2(query, params);
    }
}
