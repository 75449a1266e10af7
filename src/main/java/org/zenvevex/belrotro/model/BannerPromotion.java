/*
 * Represents a promotion banner. Its counters, expiry, image URL, background colour and intent
 * link are stored in a BannerPromotionDataSource. That data source is static and is built from the
 * application context when the class loads; loadPromotion sets the static last-loaded instance. A
 * promotion is valid only while the current time is before the stored expiry and both the click
 * count and the view-count limit are above zero. loadPromotion builds a fresh instance when the
 * promotion is valid and otherwise removes the stored data.
 */
package org.zenvevex.belrotro.model;

import android.content.Context;
import android.content.Intent;

import promotion.BannerPromotionDataSource;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.pushNotification.PushIntentProvider;
import org.zenvevex.belrotro.utils.StringUtils;

import timber.log.Timber;

public class BannerPromotion {
    private static BannerPromotion bannerPromotion;
    private static final BannerPromotionDataSource dataSource =
            new BannerPromotionDataSource(BaseApplication.getAppContext());

    public Intent intent;
    /**
     * Timestamp for expire date
     */
    public long expireDate;
    public String imageUrl;
    public String backGroundColor;

    public static int getClickCount() {
        return dataSource.clickCount();
    }

    public static int getViewCountLimit() {
        return dataSource.viewCountLimit();
    }

    public static long getExpireDate() {
        return dataSource.expireDate();
    }

    public static void setViewCountLimit(final int viewCountLimit) {
        // When the stored limit is -1, the new limit is not written.
        if (getViewCountLimit() != -1) {
            dataSource.setViewCountLimit(viewCountLimit);
        }
    }

    public static void setClickCount(final int clickCount) {
        dataSource.setClickCount(clickCount);
    }

    public static boolean isLoaded() {
        // Needs both an earlier successful loadPromotion and current validity, so a banner that
        // has since expired or run out of clicks or views reports false.
        return bannerPromotion != null && isValid();
    }

    public static boolean isValid() {
        // Example: with the expiry one hour ahead, 3 clicks left and a view limit of 0, the result
        // is false because the limit check fails.
        final boolean expireDateValid = System.currentTimeMillis() <
                getExpireDate();
        final boolean clickCountValid = getClickCount() > 0;
        final boolean viewCountLimitValid = getViewCountLimit() > 0;
        return clickCountValid && viewCountLimitValid && expireDateValid;
    }

    /**
     * Clears the stored banner data
     */
    public static void invalidate() {
        dataSource.remove();
    }

    /**
     * Loads the stored promotion
     *
     * @return the promotion, or null if it is not valid
     */
    public static BannerPromotion loadPromotion(Context context) {
        try {
            if (isValid()) {
                bannerPromotion = new BannerPromotion();

                final String intentString = dataSource.getIntentUrl();

                if (StringUtils.isNotEmpty(intentString)) {
                    final Intent intent = new PushIntentProvider(intentString, context.getApplicationContext()).getIntent();
                    // If the link yields no intent, intent stays null and the load still succeeds.
                    if (intent != null) {
                        bannerPromotion.intent = intent;
                    }
                }

                bannerPromotion.expireDate = dataSource.expireDate();
                bannerPromotion.imageUrl = dataSource.getImageUrl();
                bannerPromotion.backGroundColor = dataSource.getBackgroundColor();
                return bannerPromotion;
            } else {
                // Removing the invalid data means later checks don't read stale counters or expiry
                // values.
                invalidate();
            }
        } catch (Exception e) {
            // Any exception while reading storage or building the intent is logged at debug level,
            // and the method returns null.
            Timber.d(e);
        }
        return null;
    }
}
