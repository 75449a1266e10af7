/*
 * An inert Source: its type is UNKNOWN, its name is null and close does nothing. Observers are
 * never registered, and addObserver always returns false.
 */
package unnamed;

import java.io.IOException;

public final class NoOpSource implements Source {
    @Override
    public Source.Type getType() {
        return Source.Type.UNKNOWN;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void close() throws IOException {
    }

    @Override
    public boolean addObserver(Source.Observer observer) {
        return false;
    }

    @Override
    public void removeObserver(Source.Observer observer) {
    }
}
