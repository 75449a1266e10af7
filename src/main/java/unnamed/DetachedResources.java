/*
 * Resources subclass whose protected constructor passes null to the one-argument Resources
 * constructor.
 */
package unnamed;

import android.content.res.Resources;

public class DetachedResources extends Resources {

    protected DetachedResources() {
        super(null);
    }
}
