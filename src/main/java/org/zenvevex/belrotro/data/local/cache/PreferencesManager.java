/*
 * Keeps app-wide flags, counters, the push token, the saved profile JSON and error text in one
 * private preferences file, each under its own fixed key. Getters return a default (0, false, null
 * or empty string) when their key was never written. Setters write through apply, so later reads
 * of the same file see the new value at once while the disk write finishes in the background.
 */
package org.zenvevex.belrotro.data.local.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
    private static final String PREF_NAME = "org.zenvevex.belrotro.CACHE";

    private static final String LAYERS_VERSION_KEY = "org.zenvevex.belrotro.addpint.layersversion";
    private static final String ADD_POINT_SHOWN_INTRO_KEY = "org.zenvevex.belrotro.addpoint.shownintro";
    private static final String CONTRIBUTION_TIP_OF_DAY_VERSION_KEY = "org.zenvevex.belrotro.contribution.tipofday.version";
    private static final String PROFILE_SCROLLER_BUTTON_CLICK_COUNT_KEY = "org.zenvevex.belrotro.profile.scrollerClickCount";
    private static final String PVC_POLICY_ACCEPTED = "org.zenvevex.belrotro.pvc.firstvisit";
    private static final String USER_PROFILE_KEY = "org.zenvevex.belrotro.profile.user";
    private static final String NOTIFICATION_ID_KEY = "org.zenvevex.belrotro.notification.id";

    //error collector
    private static final String CANCEL_LOG_KEY = "org.zenvevex.belrotro.CANCEL_LOG_KEY";
    private static final String ERROR_LOG_KEY = "org.zenvevex.belrotro.ERROR_LOG_KEY";
    private static final String NETWORK_ERROR_LOG_KEY = "org.zenvevex.belrotro.NETWORK_ERROR_LOG_KEY";

    /**
     * member variable
     */
    private final SharedPreferences mPref;

    /**
     * Opens the cache preferences file
     *
     * @param context context used to open the preferences
     */
    private PreferencesManager(Context context) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new manager on every call instead of caching one. Every instance opens the same
     * file, so a value set through one is visible through the others.
     */
    public static PreferencesManager getInstance(final Context context) {
        return new PreferencesManager(context);
    }

    @SuppressLint("ApplySharedPref")
    public void acceptPvcPolicy(final boolean value) {
        // Writes the same key that isPvcSplashSeen reads, so passing false makes that check report
        // false again.
        mPref.edit().putBoolean(PVC_POLICY_ACCEPTED, value).apply();
    }

    public void clear() {
        // Drops every key in this file, including the push token and the saved profile, so all
        // getters fall back to their defaults afterwards.
        mPref.edit().clear().apply();
    }

    public String getErrorLogs() {
        // A log that was never stored shows as empty text after its label; the three labelled
        // lines are wrapped in braces.
        return "{\nfcm_cancel: " + mPref.getString(CANCEL_LOG_KEY, "") +
                "\nfcm_error: " + mPref.getString(ERROR_LOG_KEY, "") +
                "\nbelrotro_error: " + mPref.getString(NETWORK_ERROR_LOG_KEY, "") + "\n}";
    }

    /**
     * The push token the server sends notifications to; null until one is stored.
     */
    public String getNotificationId() {
        return mPref.getString(NOTIFICATION_ID_KEY, null);
    }

    public void setNotificationId(String notificationId) {
        mPref.edit().putString(NOTIFICATION_ID_KEY, notificationId).apply();
    }

    public int getLayerVersion() {
        return mPref.getInt(LAYERS_VERSION_KEY, 0);
    }

    public int getScrollerClickCount() {
        return mPref.getInt(PROFILE_SCROLLER_BUTTON_CLICK_COUNT_KEY, 0);
    }

    public int getTipOfDayVersion() {
        return mPref.getInt(CONTRIBUTION_TIP_OF_DAY_VERSION_KEY, 0);
    }

    public boolean isPvcSplashSeen() {
        return mPref.getBoolean(PVC_POLICY_ACCEPTED, false);
    }

    /**
     * The signed-in user's profile as saved by saveProfile (JSON), or null when none was saved.
     */
    public String getUserProfile() {
        return mPref.getString(USER_PROFILE_KEY, null);
    }

    public boolean isShownAddPointIntro() {
        return mPref.getBoolean(ADD_POINT_SHOWN_INTRO_KEY, false);
    }

    /**
     * Expects the full stored key string, because the key constants here are private; removing a
     * key that is absent changes nothing.
     */
    public void remove(String key) {
        mPref.edit().remove(key).apply();
    }

    public void saveProfile(String profileJson) {
        mPref.edit().putString(USER_PROFILE_KEY, profileJson).apply();
    }

    public void saveLayerVersion(final int id) {
        mPref.edit().putInt(LAYERS_VERSION_KEY, id).apply();
    }

    public void setNetworkErrorLog(String log) {
        // Each call nests the previously stored text inside the new entry after a "+ " line, so
        // entries run newest-first and the string grows with every call. For example, a first call
        // with "timeout" at time T stores "{\ndate: T\nmessage: timeout\n+ \n}".
        mPref.edit().putString(NETWORK_ERROR_LOG_KEY, "{\ndate: " + System.currentTimeMillis() +
                "\nmessage: " + log + "\n+ " +
                mPref.getString(NETWORK_ERROR_LOG_KEY, "") +
                "\n}").apply();
    }

    public void setScrollerClickCount(int newValue) {
        mPref.edit().putInt(PROFILE_SCROLLER_BUTTON_CLICK_COUNT_KEY, newValue).apply();
    }

    public void setShownAddPointIntro() {
        mPref.edit().putBoolean(ADD_POINT_SHOWN_INTRO_KEY, true).apply();
    }

    public void setTipOfDayVersion(int version) {
        mPref.edit().putInt(CONTRIBUTION_TIP_OF_DAY_VERSION_KEY, version).apply();
    }
}
