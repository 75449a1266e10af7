/*
 * Thin deprecated static wrappers that read and write an IBinder under a key by delegating to
 * Bundle's own binder methods.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

@Deprecated
public final class BundleBinderUtils {

  @Deprecated
  public static IBinder getBinder(Bundle bundle, String key) {
    return bundle.getBinder(key);
  }

  @Deprecated
  public static void putBinder(Bundle bundle, String key, IBinder value) {
    bundle.putBinder(key, value);
  }
}
