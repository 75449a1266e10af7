package org.zenvevex.belrotro.explore.models.datasource;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps explore's settings and session in one private SharedPreferences file. One instance serves
 * the whole app.
 */
public class PreferencesHelper implements PreferencesDataSource, SessionDataSource {

    private static final String FILE_NAME = "explore_preferences";

    private static final String KEY_MOVE_MAP_HINT_ENABLED = "move_map_hint_enabled";
    private static final String KEY_MOVE_MAP_HINT_TEXT = "move_map_hint_text";
    private static final String KEY_MOVE_MAP_HINT_INITIAL_DELAY = "move_map_hint_initial_delay";
    private static final String KEY_MOVE_MAP_COUNT_INTERVAL = "move_map_count_interval";
    private static final String KEY_MOVE_MAP_MAXIMUM_COUNT = "move_map_maximum_count";
    private static final String KEY_EXPLORE_OPEN_COUNTER = "explore_open_counter";
    private static final String KEY_MOVE_MAP_HINT_SHOWN_COUNTER = "move_map_hint_shown_counter";
    private static final String KEY_SESSION = "session";
    private static final String KEY_IS_ANONYMOUS_SESSION = "is_anonymous_session";

    private static PreferencesHelper instance;

    private final SharedPreferences preferences;

    private PreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public boolean isMoveMapHintEnabled() {
        return preferences.getBoolean(KEY_MOVE_MAP_HINT_ENABLED, false);
    }

    @Override
    public void setMoveMapHintEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_MOVE_MAP_HINT_ENABLED, enabled).apply();
    }

    @Override
    public String getMoveMapHintText() {
        return preferences.getString(KEY_MOVE_MAP_HINT_TEXT, null);
    }

    @Override
    public void setMoveMapHintText(String text) {
        preferences.edit().putString(KEY_MOVE_MAP_HINT_TEXT, text).apply();
    }

    @Override
    public long getMoveMapHintInitialDelay() {
        return preferences.getLong(KEY_MOVE_MAP_HINT_INITIAL_DELAY, 0L);
    }

    @Override
    public void setMoveMapHintInitialDelay(long delay) {
        preferences.edit().putLong(KEY_MOVE_MAP_HINT_INITIAL_DELAY, delay).apply();
    }

    /**
     * 1 until the server sends an interval, so every open counts.
     */
    @Override
    public int getMoveMapCountInterval() {
        return preferences.getInt(KEY_MOVE_MAP_COUNT_INTERVAL, 1);
    }

    @Override
    public void setMoveMapCountInterval(int interval) {
        preferences.edit().putInt(KEY_MOVE_MAP_COUNT_INTERVAL, interval).apply();
    }

    @Override
    public int getMoveMapMaximumCount() {
        return preferences.getInt(KEY_MOVE_MAP_MAXIMUM_COUNT, 0);
    }

    @Override
    public void setMoveMapMaximumCount(int maximumCount) {
        preferences.edit().putInt(KEY_MOVE_MAP_MAXIMUM_COUNT, maximumCount).apply();
    }

    @Override
    public int getExploreOpenCounter() {
        return preferences.getInt(KEY_EXPLORE_OPEN_COUNTER, 0);
    }

    @Override
    public void setExploreOpenCounter(int counter) {
        preferences.edit().putInt(KEY_EXPLORE_OPEN_COUNTER, counter).apply();
    }

    @Override
    public int getNewMoveMapHintShownCounter() {
        return preferences.getInt(KEY_MOVE_MAP_HINT_SHOWN_COUNTER, 0);
    }

    @Override
    public void setNewMoveMapHintShownCounter(int counter) {
        preferences.edit().putInt(KEY_MOVE_MAP_HINT_SHOWN_COUNTER, counter).apply();
    }

    @Override
    public String getSession() {
        return preferences.getString(KEY_SESSION, "");
    }

    @Override
    public void setSession(String session) {
        preferences.edit().putString(KEY_SESSION, session).apply();
    }

    @Override
    public boolean isAnonymous() {
        return preferences.getBoolean(KEY_IS_ANONYMOUS_SESSION, false);
    }

    @Override
    public void setAnonymous(boolean anonymous) {
        preferences.edit().putBoolean(KEY_IS_ANONYMOUS_SESSION, anonymous).apply();
    }
}
