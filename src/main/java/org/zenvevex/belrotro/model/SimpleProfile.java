/*
 * Holds a small user profile summary that round-trips through Gson JSON in the preferences store.
 * cache saves the JSON produced by toString, and getCachedProfile parses that stored string back
 * into a new instance, returning null if parsing throws.
 */
package org.zenvevex.belrotro.model;

import android.content.Context;

import com.google.gson.Gson;

import org.zenvevex.belrotro.data.local.cache.PreferencesManager;

public class SimpleProfile {

    /**
     * A non-empty placeholder default, so a fresh instance shows a username while level and
     * identifier stay empty and isValid returns false.
     */
    public String username = "درحال دریافت اطلاعات…";
    public String userLevel = "";
    public String userIdentifier = "";
    public String userAvatar = "";
    public String userBadge = "";

    public static SimpleProfile getCachedProfile(Context ctx) {
        PreferencesManager preferencesManager = PreferencesManager.getInstance(ctx);
        try {
            return new Gson().fromJson(preferencesManager.getUserProfile(), SimpleProfile.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after the parse threw, so callers must handle a null result.
        return null;
    }

    public void cache(Context ctx) {
        PreferencesManager preferencesManager = PreferencesManager.getInstance(ctx);
        preferencesManager.saveProfile(toString());
    }

    /**
     * Only level and identifier are checked; username, avatar and badge may still be empty on a
     * valid profile.
     */
    public boolean isValid() {
        return !userLevel.isEmpty() && !userIdentifier.isEmpty();
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
