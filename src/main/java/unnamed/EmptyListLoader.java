/*
 * A singleton BaseLoader built on the empty loader with 0 given to the base; loadEmpty simply
 * defers to the base class.
 */
package unnamed;

import java.util.Collection;

public final class EmptyListLoader extends BaseLoader<Object, Object> {

    public final static EmptyListLoader INSTANCE = new EmptyListLoader();

    public EmptyListLoader() {
        super(Loader.empty(), 0);
    }

    @Override
    public Loader<Object, Collection<Object>> loadEmpty() {
        return super.loadEmpty();
    }
}
