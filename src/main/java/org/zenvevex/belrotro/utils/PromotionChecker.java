package org.zenvevex.belrotro.utils;

import android.content.Context;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

/**
 * Decides whether the map screen shows the stored promotion: only while the push that brought it
 * marked it valid ("isValid" in the Push preferences, cleared by Promotion once it expires or its
 * view or click limit runs out).
 */
public final class PromotionChecker {

    private PromotionChecker() {
    }

    public static boolean shouldShow(Context context) {
        return PrefsManager.getInstance(context).getBoolean(PrefKey.Push, "isValid", false);
    }
}
