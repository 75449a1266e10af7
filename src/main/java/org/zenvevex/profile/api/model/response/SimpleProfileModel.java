/*
 * Small profile summary with public fields. toString turns it into JSON with Gson, and
 * updateCachedProfile saves that JSON through PreferencesManager.
 */
package org.zenvevex.profile.api.model.response;

import android.content.Context;

import com.google.gson.Gson;

import org.zenvevex.belrotro.data.local.cache.PreferencesManager;

public class SimpleProfileModel {
    public String username = "درحال دریافت اطلاعات…";
    public String userIdentifier = "";
    public String userLevel = "";
    public String userAvatar = "";
    public String userBadge = "";

    /**
     * Any identifier containing @ counts as an email login; null gives false.
     */
    public boolean isLoggedInWithEmail() {
        return null != userIdentifier && userIdentifier.contains("@");
    }

    public boolean isValid() {
        // A fresh instance is invalid because both fields start empty. Both must be non-null when
        // this is called.
        return !(userLevel.isEmpty() || userIdentifier.isEmpty());
    }

    /**
     * Stores this profile as the cached one.
     */
    public void updateCachedProfile(Context context) {
        // The cached text is whatever toString returns, so changing toString changes the stored
        // format.
        PreferencesManager.getInstance(context).saveProfile(toString());
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
