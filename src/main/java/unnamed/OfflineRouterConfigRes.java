/*
 * Exposes a raw resource identifier as a constant set in a static initializer.
 */
package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class OfflineRouterConfigRes {
  public static final int RESOURCE_ID;

  static {
    RESOURCE_ID = R.raw.resource_id;
  }
}
