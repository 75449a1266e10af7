/*
 * Reads a single stored promotion through a static PromotionDataSource and decides whether it may
 * still be shown. isValid checks expiry and both count limits. loadPromotion turns the stored
 * values into a new instance with an optional Intent. The setters and invalidate write back to the
 * same store.
 */
package org.zenvevex.belrotro.model;

import android.content.Context;
import android.content.Intent;

import org.zenvevex.belrotro.logger.Logger;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.pushNotification.PushIntentProvider;
import org.zenvevex.belrotro.utils.StringUtils;

import promotion.PromotionDataSource;

/**
 * The stored data source is resolved once at class load, so BaseApplication's context must exist
 * by then.
 */
public class SibilPromotion {
    private static final PromotionDataSource dataSource = new PromotionDataSource(BaseApplication.getAppContext());
    private static SibilPromotion sibilPromotion;
    public Intent intent;
    public String imageUrl;
    public long expireDate;
    public int clickCountLimit;
    public int viewCountLimit;

    public static int getClickCountLimit() {
        return dataSource.getClickCountLimit();
    }

    public static long getExpireDate() {
        return dataSource.getExpireDate();
    }

    public static int getViewCountLimit() {
        return dataSource.getViewCountLimit();
    }

    public static void invalidate() {
        dataSource.remove();
    }

    /**
     * Valid only while the current time is before the expiry and both limits are above zero. For
     * example, a click limit of 3 with a view limit of 0 is invalid, as is -1 for either limit.
     */
    public static boolean isValid() {
        boolean isNotExpired = System.currentTimeMillis() < getExpireDate();
        int clickLimit = getClickCountLimit();
        int viewLimit = getViewCountLimit();
        boolean hasClickLimit = (clickLimit > 0);
        boolean hasViewLimit = (viewLimit > 0);

        return isNotExpired && hasViewLimit && hasClickLimit;
    }

    public static SibilPromotion loadPromotion(Context context) {
        try {
            if (isValid()) {
                // A new instance replaces the static one on each valid call. An empty intent URL,
                // or a null Intent from the provider, leaves intent null.
                sibilPromotion = new SibilPromotion();
                String intentUrl = dataSource.getIntentUrl();
                if (StringUtils.isNotEmpty(intentUrl)) {
                    Intent tmpIntent = new PushIntentProvider(intentUrl, context).getIntent();
                    if (tmpIntent != null) {
                        sibilPromotion.intent = tmpIntent;
                    }
                }
                sibilPromotion.imageUrl = dataSource.getImageUrl();
                sibilPromotion.expireDate = dataSource.getExpireDate();
                sibilPromotion.clickCountLimit = dataSource.getClickCountLimit();
                sibilPromotion.viewCountLimit = dataSource.getViewCountLimit();

                return sibilPromotion;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    public static void setClickCountLimit(int count) {
        // A stored limit of -1 is never overwritten through this setter.
        if (getClickCountLimit() != -1)
            dataSource.setClickCountLimit(count);
    }

    public static void setViewCountLimit(int count) {
        if (getViewCountLimit() != -1)
            dataSource.setViewCountLimit(count);
    }
}
