/*
 * Reports SDK extension versions behind platform-level checks and returns 0 where a check fails.
 * getSdkExtensionVersion reads the AD_SERVICES extension on Tiramisu or later.
 * getAndroid12ExtensionVersion reads the S extension only on S or S_V2. The SdkExtensions calls
 * sit in the nested singletons and are reached only after the matching level check passes.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtensionsHelper {

    public static final SdkExtensionsHelper INSTANCE = new SdkExtensionsHelper();

    public final int getSdkExtensionVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return AdServicesExtension.INSTANCE.getVersion();
        }
        return 0;
    }

    public final int getAndroid12ExtensionVersion() {
        int i = Build.VERSION.SDK_INT;
        if (Build.VERSION_CODES.S == i || i == Build.VERSION_CODES.S_V2) {
            return Api31Extension.INSTANCE.getVersion();
        }
        return 0;
    }

    public static final class Api31Extension {
        public static final Api31Extension INSTANCE = new Api31Extension();

        public final int getVersion() {
            return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
        }
    }

    public static final class AdServicesExtension {
        public static final AdServicesExtension INSTANCE = new AdServicesExtension();

        public final int getVersion() {
            return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
        }
    }
}
