/*
 * Mutable holder of a name, a description and string items, built from a ServerErrorResponse's
 * message, non-HTML message and types.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SearchGroup {
    public String name;
    public String description;
    public List<String> items;
    public SearchGroup(String name, String description, List<String> items) {
        this.name = name;
        this.description = description;
        this.items = items;
    }

    public static SearchGroup from(ServerErrorResponse model)
    {
        // A null response maps to a null group, so callers must check the result.
        if(model == null) {
            return null;
        }

        // The types are copied into a new list, so later changes to either list are not shared.
        return new SearchGroup(model.getMessage(), model.getNonHtmlMessage(), new ArrayList<>(model.getTypes()));
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getItems() {
        return items;
    }
}
