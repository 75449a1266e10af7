/*
 * Cloneable interface with a nested factory that makes one from a jch. Its h may throw
 * IOException, and b0 takes an i82 callback.
 */
package unnamed;

import java.io.IOException;

public interface x72 extends Cloneable
{
    jch i();

    nfh h()
            throws IOException;

    void b0(i82 responseCallback);

    void cancel();

    boolean E();

    interface a
    {
        x72 a(jch request);
    }
}
