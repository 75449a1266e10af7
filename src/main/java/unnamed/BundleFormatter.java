/*
 * Renders a Bundle as {key:value,...} from each value's string form, with commas only between
 * entries; null gives null and an empty Bundle gives {}.
 */
package unnamed;

import android.os.Bundle;

public class BundleFormatter {

    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        int size = bundle.keySet().size();
        StringBuilder sb = new StringBuilder("{");
        int cnt = 0;
        for (String key : bundle.keySet()) {
            sb.append(key).append(":").append(bundle.get(key));
            if (cnt != size - 1) sb.append(",");
            cnt++;
        }
        return sb.append("}").toString();
    }
}
