/*
 * A Closeable that holds nothing. of() returns the shared EMPTY instance whatever its arguments,
 * the constructor ignores its parameters, and close() does nothing.
 */
package unnamed;

import java.io.Closeable;

public final class NoopResource implements Closeable {

  public static final NoopResource EMPTY = new NoopResource(false, null);

  public NoopResource(boolean enableFadeIn, ResourceRef ref) {
  }

  public static NoopResource of(boolean enableFadeIn, ResourceConfig config) {
    return EMPTY;
  }

  @Override
  public final void close() {
  }
}
