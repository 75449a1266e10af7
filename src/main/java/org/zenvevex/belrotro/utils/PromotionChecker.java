package org.zenvevex.belrotro.utils;

import android.content.Context;

import org.zenvevex.belrotro.model.Promotion;

/**
 * Decides whether the map screen shows the stored promotion: only while it is valid (unexpired,
 * with views and clicks left), as the push that brought it set it.
 */
public final class PromotionChecker {

    private PromotionChecker() {
    }

    public static boolean shouldShow(Context context) {
        return Promotion.isValid();
    }
}
