package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import kotlin.coroutines.Continuation;

/**
 * Keeps the app's secrets in a private preference file, one per key: writeValue makes a new
 * random secret for a key and stores it, readValue returns the stored one (null if none). Both
 * answer at once, without suspending.
 */
public final class PrefsCredentialStore implements CredentialStore {
    private final SharedPreferences preferences;
    private final SecureRandom random = new SecureRandom();

    public PrefsCredentialStore(Context context) {
        this.preferences = context.getSharedPreferences("credentials", Context.MODE_PRIVATE);
    }

    @Override
    public Object readValue(String key, Continuation<? super String> continuation) {
        return preferences.getString(key, null);
    }

    @Override
    public boolean containsKey(String key) {
        return preferences.contains(key);
    }

    @Override
    public Object writeValue(String key, Continuation<? super String> continuation) {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String secret = Base64.encodeToString(bytes, Base64.NO_WRAP);
        preferences.edit().putString(key, secret).apply();
        return secret;
    }
}
