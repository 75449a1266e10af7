package promotion;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.pushNotification.PushMetadata;

/**
 * The sibil promotion as the push with command {@link PushMetadata#PUSH_SIBIL} left it: FcmService
 * stores each field of such a push's data in the Push preferences under "PUSH_SIBIL:&lt;field&gt;".
 * Missing limits read as -1 and a missing expiry as 0, so nothing stored is never valid.
 */
public class PromotionDataSource {

    private static final String PREFIX = PushMetadata.PUSH_SIBIL + ":";

    private final SharedPreferences prefs;

    public PromotionDataSource(Context context) {
        prefs = context.getSharedPreferences(PrefKey.Push.name(), Context.MODE_PRIVATE);
    }

    public int getClickCountLimit() {
        return (int) readNumber(prefs, PREFIX + "clickCountLimit", -1);
    }

    public int getViewCountLimit() {
        return (int) readNumber(prefs, PREFIX + "viewCountLimit", -1);
    }

    public long getExpireDate() {
        return readNumber(prefs, PREFIX + "expireDate", 0);
    }

    public String getIntentUrl() {
        return prefs.getString(PREFIX + "intentData", "");
    }

    public String getImageUrl() {
        return prefs.getString(PREFIX + "imageUrl", "");
    }

    public void setClickCountLimit(int count) {
        prefs.edit().putInt(PREFIX + "clickCountLimit", count).apply();
    }

    public void setViewCountLimit(int count) {
        prefs.edit().putInt(PREFIX + "viewCountLimit", count).apply();
    }

    /**
     * Drops every stored field of this promotion.
     */
    public void remove() {
        removeAll(prefs, PREFIX);
    }

    /**
     * A push stores a JSON number as an int, a long or a float, whichever fits; any of them reads
     * here.
     */
    static long readNumber(SharedPreferences prefs, String name, long defaultValue) {
        Object value = prefs.getAll().get(name);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    static void removeAll(SharedPreferences prefs, String prefix) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String name : new ArrayList<>(prefs.getAll().keySet())) {
            if (name.startsWith(prefix)) {
                editor.remove(name);
            }
        }
        editor.apply();
    }
}
