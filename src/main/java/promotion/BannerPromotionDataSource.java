package promotion;

import android.content.Context;
import android.content.SharedPreferences;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.pushNotification.PushMetadata;

/**
 * The banner promotion as the push with command {@link PushMetadata#PUSH_BANNER} left it: FcmService
 * stores each field of such a push's data in the Push preferences under "PUSH_BANNER:&lt;field&gt;".
 * Missing counts read as -1 and a missing expiry as 0, so nothing stored is never valid.
 */
public class BannerPromotionDataSource {

    private static final String PREFIX = PushMetadata.PUSH_BANNER + ":";

    private final SharedPreferences prefs;

    public BannerPromotionDataSource(Context context) {
        prefs = context.getSharedPreferences(PrefKey.Push.name(), Context.MODE_PRIVATE);
    }

    public int clickCount() {
        return (int) PromotionDataSource.readNumber(prefs, PREFIX + "clickCount", -1);
    }

    public int viewCountLimit() {
        return (int) PromotionDataSource.readNumber(prefs, PREFIX + "viewCountLimit", -1);
    }

    public long expireDate() {
        return PromotionDataSource.readNumber(prefs, PREFIX + "expireDate", 0);
    }

    public String getIntentUrl() {
        return prefs.getString(PREFIX + "intentData", "");
    }

    public String getImageUrl() {
        return prefs.getString(PREFIX + "imageUrl", "");
    }

    public String getBackgroundColor() {
        return prefs.getString(PREFIX + "backgroundColor", "");
    }

    public void setClickCount(int clickCount) {
        prefs.edit().putInt(PREFIX + "clickCount", clickCount).apply();
    }

    public void setViewCountLimit(int viewCountLimit) {
        prefs.edit().putInt(PREFIX + "viewCountLimit", viewCountLimit).apply();
    }

    /**
     * Drops every stored field of the banner.
     */
    public void remove() {
        PromotionDataSource.removeAll(prefs, PREFIX);
    }
}
