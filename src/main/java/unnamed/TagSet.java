/*
 * Abstract set of string tags, created through of, which wraps the given set in TagSetImpl.
 */
package unnamed;

import java.util.Set;

public abstract class TagSet {
    public abstract Set<String> getTags();

    public static TagSet of(Set<String> tags) {
        return new TagSetImpl(tags);
    }
}
