/*
 * Holds fixed descriptive data about the running app: the label, description, items and config the
 * caller supplies, plus the install id, package name and version strings read at runtime. create
 * collects the package name from the Context, the id from the InstallIdProvider and the package
 * info from PackageManager, then hands everything to the constructor. The version code string
 * comes from getVersionCodeString, which picks the field that matches the device's API level.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

/** Represents information about an application. */
public class AppInfo {

    public final String label;
    public final String description;
    public final List<InfoItem> items;
    public final String installId;
    public final String packageName;
    public final String versionCode;
    public final String versionName;
    public final AppConfig config;

    public AppInfo(
            String label,
            String description,
            List<InfoItem> items,
            String installId,
            String packageName,
            String versionCode,
            String versionName,
            AppConfig config) {
        this.label = label;
        this.description = description;
        this.items = items;
        this.installId = installId;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.config = config;
    }

    public static AppInfo create(
            Context context,
            InstallIdProvider installIds,
            String label,
            String description,
            List<InfoItem> items,
            AppConfig config)
            throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        // The install id is fetched before the package lookup, so a NameNotFoundException from
        // getPackageInfo ends the call after the provider has already been queried.
        String firebaseInstallationId = installIds.getInstallId();
        PackageInfo packageInfo =
                context.getPackageManager().getPackageInfo(packageName, 0);
        String versionCode = getVersionCodeString(packageInfo);
        // A null versionName becomes "0.0", so instances built through create never hold a null
        // versionName.
        String versionName = packageInfo.versionName == null ? "0.0" : packageInfo.versionName;
        return new AppInfo(
                label,
                description,
                items,
                firebaseInstallationId,
                packageName,
                versionCode,
                versionName,
                config);
    }

    /**
     * The suppression covers the read of the deprecated int versionCode field on older API levels.
     */
    @SuppressWarnings("deprecation")
    public static String getVersionCodeString(PackageInfo packageInfo) {
        // From API 28 the long version code is used, which also carries the major version in its
        // upper 32 bits. Below 28 only the int field exists. Either way a code of 42 becomes "42".
        if (Build.VERSION.SDK_INT >= 28) {
            return Long.toString(packageInfo.getLongVersionCode());
        } else {
            return Integer.toString(packageInfo.versionCode);
        }
    }
}
