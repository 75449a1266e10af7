/*
 * Writes 0 through PreferenceStore under one of two fixed key names, and checks whether the device
 * runs Android API level 24 or higher.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class KeystoreUtils {
    private static final String KEY_NAME_EC = "ucs_ec_keystore_sp_key_t";
    private static final String KEY_NAME = "ucs_keystore_sp_key_t";

    public static boolean isApiAtLeast24() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static void clearKeystore(Context context) {
        PreferenceStore.putInt(KEY_NAME, 0, context);
    }

    public static void clearEcKeystore(Context context) {
        PreferenceStore.putInt(KEY_NAME_EC, 0, context);
    }
}
