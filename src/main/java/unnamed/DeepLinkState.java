/*
 * Restores a deep link from a ManagedRecord that is taken from the application's dependency graph
 * when the class loads. isActive checks the stored expiry and counters. restore copies the record
 * into a new DeepLinkState, also kept in instance, but only while the record is active; otherwise,
 * or on any exception, it returns null. recordUse and recordLimit write back unless the stored
 * value is -1.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.zenvevex.belrotro.core.BaseApplication;

public class DeepLinkState {
    public static DeepLinkState instance;
    public static final ManagedRecord store;

    static {
        // Runs once at class load; a context that is not a ComponentHolder fails the cast and the
        // class's initialization.
        ComponentHolder holder = (ComponentHolder) BaseApplication.getAppContext().getApplicationContext();
        store = (ManagedRecord) holder.getDependencyGraph().getSubcomponent().getProvider().get();
    }

    public String deepLinkUrl;
    public Intent deepLinkIntent;
    public long expiryTime;
    public int remainingUses;
    public int maxUses;

    public static void clear() {
        store.remove();
    }

    // Active while not expired and both stored counters are positive.
    public static boolean isActive() {
        long now = System.currentTimeMillis();
        // The comparison is strict: with a stored expiry of 1000, now 999 is active and now 1000
        // is not.
        boolean notExpired = now < getStoredExpiry();
        int uses = getStoredUses();
        int limit = getStoredLimit();
        return notExpired && limit > 0 && uses > 0;
    }

    public static DeepLinkState restore(Context context) {
        try {
            if (isActive()) {
                instance = new DeepLinkState();

                String encoded = store.getValue();
                // An empty value leaves deepLinkIntent null, and the instance is still returned.
                if (Strings.isNotEmpty(encoded)) {
                    Intent parsed = new DeepLinkParser(encoded).parse();
                    if (parsed != null) {
                        instance.deepLinkIntent = parsed;
                    }
                }

                instance.deepLinkUrl = store.getKey();
                instance.expiryTime = store.getTimestamp();
                instance.remainingUses = store.getCount();
                instance.maxUses = store.getIndex();
                return instance;
            }
        } catch (Exception e) {
            Log2.logError(e);
        }
        return null;
    }

    public static void recordUse(int delta) {
        // A stored -1 blocks writes; any other value, 0 included, is overwritten.
        if (getStoredUses() != -1) {
            store.setStatus(delta);
        }
    }

    public static void recordLimit(int limit) {
        if (getStoredLimit() != -1) {
            store.setPriority(limit);
        }
    }

    public static int getStoredUses() {
        return store.getCount();
    }

    public static long getStoredExpiry() {
        return store.getTimestamp();
    }

    public static int getStoredLimit() {
        return store.getIndex();
    }
}
