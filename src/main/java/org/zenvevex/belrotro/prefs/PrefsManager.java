package org.zenvevex.belrotro.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallevia.core.MapPos;

/**
 * The app's settings, kept by section (see {@link PrefKey}). Each section is a private
 * SharedPreferences file; values are written with apply().
 */
public class PrefsManager {

    private static PrefsManager instance;

    private final Context context;

    private PrefsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the shared instance, made on the first call from the application context.
     */
    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    private SharedPreferences section(PrefKey key) {
        return context.getSharedPreferences(key.name(), Context.MODE_PRIVATE);
    }

    public String getString(PrefKey key, String name, String defaultValue) {
        return section(key).getString(name, defaultValue);
    }

    public void putString(PrefKey key, String name, String value) {
        section(key).edit().putString(name, value).apply();
    }

    public int getInt(PrefKey key, String name, int defaultValue) {
        return section(key).getInt(name, defaultValue);
    }

    public void putInt(PrefKey key, String name, int value) {
        section(key).edit().putInt(name, value).apply();
    }

    public long getLong(PrefKey key, String name, long defaultValue) {
        return section(key).getLong(name, defaultValue);
    }

    public void putLong(PrefKey key, String name, long value) {
        section(key).edit().putLong(name, value).apply();
    }

    public float getFloat(PrefKey key, String name, float defaultValue) {
        return section(key).getFloat(name, defaultValue);
    }

    public void putFloat(PrefKey key, String name, float value) {
        section(key).edit().putFloat(name, value).apply();
    }

    public boolean getBoolean(PrefKey key, String name, boolean defaultValue) {
        return section(key).getBoolean(name, defaultValue);
    }

    public void putBoolean(PrefKey key, String name, boolean value) {
        section(key).edit().putBoolean(name, value).apply();
    }

    /**
     * Reads a position stored by {@link #putMapPos} as "x,y"; the default when none is stored.
     */
    public MapPos getMapPos(PrefKey key, String name, MapPos defaultValue) {
        String value = section(key).getString(name, null);
        if (value == null) return defaultValue;
        String[] parts = value.split(",");
        return new MapPos(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }

    /**
     * Stores the position as "x,y"; a null position removes the entry.
     */
    public void putMapPos(PrefKey key, String name, MapPos value) {
        if (value == null) {
            section(key).edit().remove(name).apply();
        } else {
            section(key).edit().putString(name, value.getX() + "," + value.getY()).apply();
        }
    }

    public String get(PrefKey key, String name, String defaultValue) {
        return getString(key, name, defaultValue);
    }

    public int get(PrefKey key, String name, int defaultValue) {
        return getInt(key, name, defaultValue);
    }

    public boolean get(PrefKey key, String name, boolean defaultValue) {
        return getBoolean(key, name, defaultValue);
    }

    public MapPos get(PrefKey key, String name, MapPos defaultValue) {
        return getMapPos(key, name, defaultValue);
    }

    public void put(PrefKey key, String name, MapPos value) {
        putMapPos(key, name, value);
    }
}
