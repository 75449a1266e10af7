/*
 * Reads and checks a promotion kept in preferences by a push handler under the "PUSH_SIBIL:" key
 * prefix. isValid decides whether the stored promotion is still usable, and it marks the
 * preference invalid as a side effect when it is not. loadPromotion calls isValid first and only
 * then builds a Promotion instance from the stored fields. The static setters update a stored
 * limit only when one already exists.
 */
package org.zenvevex.belrotro.model;

import android.content.Intent;

import org.zenvevex.belrotro.core.BaseApplication;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.pushNotification.PushIntentProvider;
import org.zenvevex.belrotro.pushNotification.PushMetadata;
import org.zenvevex.belrotro.utils.StringUtils;

public class Promotion {

    /** FcmService keeps each field of a {@link PushMetadata#PUSH_SIBIL} push under "PUSH_SIBIL:&lt;field&gt;". */
    private static final String KEY = PushMetadata.PUSH_SIBIL + ":";

    /**
     * Shared by every static method; it is created once when the class loads, using the
     * application context, and every read or write goes to the PrefKey.Push group.
     */
    public static PrefsManager pu = PrefsManager.getInstance(BaseApplication.getAppContext());
    public String imageUrl;
    public String intentUrl;
    public long expireDate;
    public int clickCountLimit;
    public int viewCountLimit;

    /**
     * Returns -1 when nothing is stored, which lets setClickCountLimit tell a missing limit from a
     * stored one.
     */
    public static int getClickCountLimit() {
        return pu.getInt(PrefKey.Push, KEY + "clickCountLimit", -1);
    }

    /**
     * A missing date reads as 0, which is always in the past, so isValid then fails.
     */
    public static long getExpireDate() {
        return pu.getLong(PrefKey.Push, KEY + "expireDate", 0);
    }

    public static int getViewCountLimit() {
        return pu.getInt(PrefKey.Push, KEY + "viewCountLimit", -1);
    }

    /**
     * Stores the flag under the bare key "isValid", outside the KEY prefix that the other entries
     * use.
     */
    public static void invalidatePromotionPreference() {
        pu.putBoolean(PrefKey.Push, "isValid", false);
    }

    /**
     * All three checks must pass. For example, a future expiry with clickCountLimit 3 but
     * viewCountLimit 0 returns false and also writes the invalid flag.
     */
    public static boolean isValid() {
        boolean isNotExpired = System.currentTimeMillis() < getExpireDate();
        boolean clickCountPositive = getClickCountLimit() > 0;
        boolean viewCountPositive = getViewCountLimit() > 0;
        if (isNotExpired && viewCountPositive && clickCountPositive) {
            return true;
        } else {
            invalidatePromotionPreference();
            return false;
        }
    }

    /**
     * Returns null when the promotion is invalid, or when any step throws; the exception is
     * printed and then swallowed.
     */
    public static Promotion loadPromotion() {
        try {
            if (Promotion.isValid()) {
                Promotion promotion = new Promotion();
                promotion.imageUrl = pu.getString(PrefKey.Push, KEY + "imageUrl", "");
                // The push keeps the tap target as intent data; the promotion page opens its link.
                String intentData = pu.getString(PrefKey.Push, KEY + "intentData", "");
                // An empty intentData gives a null target, so intentUrl ends up as "".
                Intent target = StringUtils.isNotEmpty(intentData)
                        ? new PushIntentProvider(intentData, BaseApplication.getAppContext()).getIntent() : null;
                promotion.intentUrl = target != null ? target.getDataString() : "";
                promotion.expireDate = pu.getLong(PrefKey.Push, KEY + "expireDate", 0);
                // The defaults here are 0 rather than the getters' -1, but this code runs only
                // after isValid has seen both limits above 0.
                promotion.clickCountLimit = pu.getInt(PrefKey.Push, KEY + "clickCountLimit", 0);
                promotion.viewCountLimit = pu.getInt(PrefKey.Push, KEY + "viewCountLimit", 0);
                return promotion;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes only when a limit is already stored; if the getter reads -1, the call does nothing.
     */
    public static void setClickCountLimit(int clickCountLimit) {
        if (getClickCountLimit() != -1) {
            pu.putInt(PrefKey.Push, KEY + "clickCountLimit", clickCountLimit);
        }
    }

    public static void setViewCountLimit(int viewCountLimit) {
        if (getViewCountLimit() != -1) {
            pu.putInt(PrefKey.Push, KEY + "viewCountLimit", viewCountLimit);
        }
    }
}
