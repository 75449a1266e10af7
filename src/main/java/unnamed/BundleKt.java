/*
 * Static wrappers that forward each call to the given target Bundle; toBundle returns its argument
 * unchanged.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BundleKt {
    public static final void putAll(Bundle target, Bundle bundle) {
        target.putAll(bundle);
    }

    public static final void putStringList(Bundle target, String key, List<String> value) {
        // Copies the list into a new ArrayList because the Bundle method requires that type.
        target.putStringArrayList(key, new ArrayList<>(value));
    }

    public static final void putBundle(Bundle target, String key, Bundle value) {
        target.putBundle(key, value);
    }

    public static final void remove(Bundle target, String key) {
        target.remove(key);
    }

    public static Bundle toBundle(Bundle target) {
        return target;
    }
}
