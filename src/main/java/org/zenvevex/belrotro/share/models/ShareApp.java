package org.zenvevex.belrotro.share.models;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * One target of the share sheet: its type code, the packages of the app it opens, its icons,
 * text colours and name. Whether the app is installed is looked up once, when the target is made.
 */
public class ShareApp {

    /**
     * The targets the share sheet lists, in display order.
     */
    public static ShareApp[] apps = new ShareApp[0];

    private final int type;
    private final String[] packageNames;
    private final int lightIcon;
    private final int darkIcon;
    private final int dayTextColor;
    private final int nightTextColor;
    private final int nameRes;
    private final boolean installed;

    public ShareApp(Context context, int type, String[] packageNames, int lightIcon, int darkIcon,
                    int dayTextColor, int nightTextColor, int nameRes) {
        this.type = type;
        this.packageNames = packageNames;
        this.lightIcon = lightIcon;
        this.darkIcon = darkIcon;
        this.dayTextColor = dayTextColor;
        this.nightTextColor = nightTextColor;
        this.nameRes = nameRes;
        this.installed = context != null && isAnyInstalled(context, packageNames);
    }

    /**
     * True when one of the packages is installed; a target with no packages is never installed.
     */
    private static boolean isAnyInstalled(Context context, String[] packageNames) {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : packageNames) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // Not this one; the next package name may be installed.
            }
        }
        return false;
    }

    public int getType() {
        return type;
    }

    public String[] getPackageNames() {
        return packageNames;
    }

    public boolean isInstalled() {
        return installed;
    }

    public int getLightIcon() {
        return lightIcon;
    }

    public int getDarkIcon() {
        return darkIcon;
    }

    public int getDayTextColor() {
        return dayTextColor;
    }

    public int getNightTextColor() {
        return nightTextColor;
    }

    public int getNameRes() {
        return nameRes;
    }
}
