/*
 * Stores login data in one SharedPreferences instance: access and refresh tokens, expiry, login
 * type, auth version and a recommendation flag. Each key is built on first use by combining
 * "Login" with a field name through the StringCombiner, and a Lazy field caches it so the getter
 * and setter share one key. Reads fall back to defaults when nothing is stored: null for strings,
 * -1 for expiry, 0 for auth version and true for the flag. Token and login-type writes use commit,
 * which writes synchronously, while the other writes and every clear use apply, which writes
 * asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;

public final class LoginPreferences implements LoginStore {
    public static final Companion Companion = new Companion(null);
    public final SharedPreferences keyStore;
    public final StringCombiner stringCombiner;
    public final Lazy accessTokenKey;
    public final Lazy refreshTokenKey;
    public final Lazy expiresInKey;
    public final Lazy loginTypeKey;
    public final Lazy authVersionKey;
    public final Lazy recommendationEnabledKey;

    public LoginPreferences(SharedPreferences keyStore, StringCombiner stringCombiner) {
        this.keyStore = keyStore;
        this.stringCombiner = stringCombiner;
        // Each lambda captures this, and its builder runs only when the matching getter first
        // calls getValue, so the combiner is never called during construction.
        this.accessTokenKey = Lazies.lazy(() -> {
           return buildAccessTokenKey(this);
        });
        this.refreshTokenKey = Lazies.lazy(() -> {
           return buildRefreshTokenKey(this);
        });
        this.expiresInKey = Lazies.lazy(() -> {
           return buildExpiresInKey(this);
        });
        this.loginTypeKey = Lazies.lazy(() -> {
           return buildLoginTypeKey(this);
        });
        this.authVersionKey = Lazies.lazy(() -> {
           return buildAuthVersionKey(this);
        });
        this.recommendationEnabledKey = Lazies.lazy(() -> {
           return buildRecommendationKey(this);
        });
    }

    /**
     * Every builder passes "Login" as the first argument, so the keys differ only by the second
     * name, and the final key string depends on StringCombiner.combine.
     */
    public static String buildAccessTokenKey(LoginPreferences preferences) {
        return preferences.stringCombiner.combine("Login", "accessToken");
    }

    public static String buildRecommendationKey(LoginPreferences preferences) {
        return preferences.stringCombiner.combine("Login", "login_recommendation_is_enable");
    }

    public static String buildRefreshTokenKey(LoginPreferences preferences) {
        return preferences.stringCombiner.combine("Login", "refreshToken");
    }

    public static String buildLoginTypeKey(LoginPreferences preferences) {
        return preferences.stringCombiner.combine("Login", "loginType");
    }

    public static String buildAuthVersionKey(LoginPreferences preferences) {
        return preferences.stringCombiner.combine("Login", "auth_version");
    }

    public static String buildExpiresInKey(LoginPreferences preferences) {
        return preferences.stringCombiner.combine("Login", "expiresIn");
    }

    /**
     * The first getValue call builds the key; later calls return the cached string.
     */
    public final String getRefreshTokenKeyName() {
        return (String)this.refreshTokenKey.getValue();
    }

    public final String getRecommendationKeyName() {
        return (String)this.recommendationEnabledKey.getValue();
    }

    @Override
    public long getExpiresIn() {
        // -1 is returned when no expiry has been stored.
        return this.keyStore.getLong(this.getExpiresInKeyName(), -1L);
    }

    @Override
    public int getAuthVersion() {
        // 0 is returned when no auth version has been stored.
        return this.keyStore.getInt(this.getAuthVersionKeyName(), 0);
    }

    @Override
    public String getLoginType() {
        return this.keyStore.getString(this.getLoginTypeKeyName(), (String)null);
    }

    @Override
    public void setRefreshToken(String token) {
        SharedPreferences.Editor editor = this.keyStore.edit();
        editor.putString(this.getRefreshTokenKeyName(), token);
        // commit blocks until the write finishes and returns a success flag, which is ignored
        // here.
        editor.commit();
    }

    @Override
    public String getRefreshToken() {
        return this.keyStore.getString(this.getRefreshTokenKeyName(), (String)null);
    }

    @Override
    public String getAccessToken() {
        return this.keyStore.getString(this.getAccessTokenKeyName(), (String)null);
    }

    @Override
    public void clearRefreshToken() {
        SharedPreferences.Editor editor = this.keyStore.edit();
        editor.remove(this.getRefreshTokenKeyName());
        // apply updates the in-memory map at once, so a read right after this already misses the
        // token, even though the disk write happens later.
        editor.apply();
    }

    @Override
    public boolean isRecommendationEnabled() {
        // The default is true, so recommendations stay on until disabled explicitly.
        return this.keyStore.getBoolean(this.getRecommendationKeyName(), true);
    }

    @Override
    public void clearExpiresIn() {
        SharedPreferences.Editor editor = this.keyStore.edit();
        editor.remove(this.getExpiresInKeyName());
        editor.apply();
    }

    @Override
    public void setExpiresIn(long expiresIn) {
        SharedPreferences.Editor editor = this.keyStore.edit();
        editor.putLong(this.getExpiresInKeyName(), expiresIn);
        editor.apply();
    }

    @Override
    public void setAuthVersion(int authVersion) {
        SharedPreferences.Editor editor = this.keyStore.edit();
        editor.putInt(this.getAuthVersionKeyName(), authVersion);
        editor.apply();
    }

    @Override
    public void clearAccessToken() {
        SharedPreferences.Editor editor = this.keyStore.edit();
        editor.remove(this.getAccessTokenKeyName());
        editor.apply();
    }

    @Override
    public void setAccessToken(String token) {
        SharedPreferences.Editor editor = this.keyStore.edit();
        editor.putString(this.getAccessTokenKeyName(), token);
        // Like the refresh token and login type, the access token is written synchronously.
        editor.commit();
    }

    @Override
    public void clearLoginType() {
        SharedPreferences.Editor editor = this.keyStore.edit();
        editor.remove(this.getLoginTypeKeyName());
        editor.apply();
    }

    @Override
    public void setLoginType(String type) {
        SharedPreferences.Editor editor = this.keyStore.edit();
        editor.putString(this.getLoginTypeKeyName(), type);
        editor.commit();
    }

    @Override
    public void setRecommendationEnabled(boolean isEnabled) {
        SharedPreferences.Editor editor = this.keyStore.edit();
        editor.putBoolean(this.getRecommendationKeyName(), isEnabled);
        // Unlike the token writes, this uses apply, so the flag reaches disk asynchronously.
        editor.apply();
    }

    public final String getAccessTokenKeyName() {
        return (String)this.accessTokenKey.getValue();
    }

    public final String getAuthVersionKeyName() {
        return (String)this.authVersionKey.getValue();
    }

    public final String getExpiresInKeyName() {
        return (String)this.expiresInKey.getValue();
    }

    public final String getLoginTypeKeyName() {
        return (String)this.loginTypeKey.getValue();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
