/*
 * Throttles the like-prompt animation to once every 48 hours, using a timestamp kept in private
 * shared preferences. animationShown and photoLiked both store the current time under one key.
 * canShowAnimation returns true when no time is stored, or when more than 48 hours have passed
 * since the stored time. getInstance must be called first because it opens the preferences that
 * the other methods use.
 */
package org.zenvevex.belrotro.explore.views.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LikeAnimationSharedPreferences {
    private static final String KEY_ANIM_SHOWN = "explore_animation_shown";
    private static final String EXPLORE_LIKE_PREF_NAME = "explore_like_pref";
    /**
     * 1000 × 60 × 60 × 48 = 172,800,000 ms, which fits in an int before widening to long.
     */
    private static final long BLOCK_ANIM_DURATION_MILLIS = 1000 * 60 * 60 * 48; //48 Hours
    private static LikeAnimationSharedPreferences instance;
    private static SharedPreferences sharedPreferences;

    public static LikeAnimationSharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new LikeAnimationSharedPreferences();
        }

        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(EXPLORE_LIKE_PREF_NAME, Context.MODE_PRIVATE);
        }

        return instance;
    }

    private void submitCurrentTime() {
        sharedPreferences.edit().putLong(KEY_ANIM_SHOWN, System.currentTimeMillis()).apply();
    }

    public void animationShown() {
        submitCurrentTime();
    }

    public boolean canShowAnimation() {
        if (!sharedPreferences.contains(KEY_ANIM_SHOWN)) {
            return true;
        }

        long currentTime = System.currentTimeMillis();
        // The fallback value is not reached here, because the contains check above already
        // returned when the key is absent.
        long then = sharedPreferences.getLong(KEY_ANIM_SHOWN, currentTime);

        return currentTime - then > BLOCK_ANIM_DURATION_MILLIS;
    }

    public void photoLiked() {
        submitCurrentTime();
    }
}
