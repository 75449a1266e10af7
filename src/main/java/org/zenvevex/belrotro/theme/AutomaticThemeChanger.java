/*
 * Keeps the night-mode setting in step with daylight at a map position by keeping one delayed
 * runnable pending on the supplied handler, tagged with a shared token. scheduleThemeChange
 * measures the delay to the next sunSet or sunRise boundary. When the runnable fires,
 * applyThemeForPosition asks DistanceFormatter.isNight, tells the listener and schedules again, so
 * the chain keeps itself going. cancelScheduledChange removes the pending runnable by its token.
 */
package org.zenvevex.belrotro.theme;

import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.core.os.HandlerCompat;

import com.rallevia.core.MapPos;

import j9.a_2;

import java.util.Calendar;

import org.zenvevex.belrotro.logger.Logger;

import org.zenvevex.belrotro.core.BaseApplication;

import util.ActivityHelper;
import util.DistanceFormatter;

public class AutomaticThemeChanger {
    public final Handler handler;
    public final ChangeAutomaticThemeListener listener;
    private static final String AUTOMATIC_THEME_CHANGE_TOKEN = "automaticThemeChangeToken";

    public AutomaticThemeChanger(Handler handler, ChangeAutomaticThemeListener listener) {
        this.listener = listener;
        this.handler = handler;
    }

    public final void scheduleThemeChange(MapPos position) {
        ActivityHelper.ThemeMode mode = ActivityHelper.getInstance(BaseApplication.getContext()).getThemeMode();

        // For non-auto mode, cancel the scheduled change
        if (mode != ActivityHelper.ThemeMode.Auto) {
            cancelScheduledChange(); // Cancel last one
            return;
        }

        // Fetch sunrise/sunset to schedule
        long timeInMillis = computeDelayMillis(position);

        // Failed to compute
        if (timeInMillis == -1) return;

        // Schedule an action for next change
        cancelScheduledChange(); // Cancel last one
        // Applies the theme and schedules the next change
        android.os.Handler uiHandler = handler;
        // mode is captured when the change is scheduled, but each firing calls
        // scheduleThemeChange, which reads the mode again and ends the chain once it is no longer
        // Auto.
        Runnable updateThemeRunnable = () -> applyThemeForPosition(mode, position);

        // Posting under the token is what lets cancelScheduledChange find this runnable, and
        // cancelling just before posting keeps at most one change pending.
        HandlerCompat.postDelayed(uiHandler, updateThemeRunnable, AUTOMATIC_THEME_CHANGE_TOKEN, timeInMillis);
    }

    /**
     * Returns -1 if building or evaluating the sun times throws. Each branch subtracts the target
     * from now, which is negative for a future target, and Math.abs flips the sign: at 17:00 with
     * sunSet at 18:30 the difference is -5,400,000 ms and 5,400,000 is returned. If no branch
     * matches, for example when now equals sunRise exactly, the delay stays 0.
     */
    public final long computeDelayMillis(@Nullable MapPos position) {
        long timeOffsetMillis = 0;
        try {
            a_2 sunTimes = DistanceFormatter.getSunCalculator(position);
            Calendar now = Calendar.getInstance();
            Calendar sunRise = sunTimes.a(now);
            Calendar sunSet = sunTimes.b(now);

            // Daytime: wait until sunset
            if (now.after(sunRise) && now.before(sunSet)) {
                timeOffsetMillis = now.getTimeInMillis() - sunSet.getTimeInMillis();
            } else if (now.after(sunSet)) {
                // Today is gone! Jump for tomorrow
                sunRise.add(Calendar.DATE, 1); // Pick tomorrow
                // Today's sunRise is moved one day ahead, so at 22:00 with sunRise at 06:00 the
                // wait is 8 hours.
                timeOffsetMillis = now.getTimeInMillis() - sunRise.getTimeInMillis();
            } else if (now.before(sunRise) && now.before(sunSet)) {
                // Before sunrise: wait until sunrise
                timeOffsetMillis = now.getTimeInMillis() - sunRise.getTimeInMillis();
            }
        } catch (Exception e) {
            Logger.logException(e);
            return -1;
        }
        return Math.round(Math.abs(timeOffsetMillis));
    }

    public void updateTheme(MapPos position) {
        scheduleThemeChange(position);
    }

    public void cancelScheduledChange() {
        handler.removeCallbacksAndMessages(AUTOMATIC_THEME_CHANGE_TOKEN);
    }

    private void applyThemeForPosition(ActivityHelper.ThemeMode mode, MapPos position) {
        boolean nightTheme = DistanceFormatter.isNight(mode, position);
        listener.changeNightMode(nightTheme);
        scheduleThemeChange(position);
    }

    public interface ChangeAutomaticThemeListener {
        void changeNightMode(boolean isNightMode);
    }
}
