/*
 * Release contract; NoOpRelease implements release as doing nothing.
 */
package unnamed;

import java.io.IOException;

@Deprecated
public interface ReleasableResource {
  public final class NoOpRelease implements ReleasableResource {
    @Override
    public void release() {
      // do nothing
    }
  }

  void release() throws IOException;
}
