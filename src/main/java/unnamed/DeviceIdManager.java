/*
 * Process-wide singleton that holds an application Context and uses it to read or create device
 * identifiers and a uuid. It also hands parameter encryption, hashing, preference reads and signed
 * request building to helper classes. init must run before any context-dependent method. Device
 * ids are cached in the SdkCore settings, and the uuid in DeviceIdCache with a persisted copy
 * under "global_v2".
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.util.UUID;

/**
 * Provides device identifiers and signed request helpers.
 */
public class DeviceIdManager {
    public static DeviceIdManager instance;
    public Context context;

    public static DeviceIdManager getInstance() {
        // Creation happens under the class lock, so concurrent first calls share one instance.
        synchronized (DeviceIdManager.class) {
            if (instance == null) {
                instance = new DeviceIdManager();
            }
            return instance;
        }
    }


    public void init(Context context) {
        // Only the first context is kept; later init calls have no effect.
        if (this.context == null)
            this.context = context;


    }

    public Pair<String, String> getOrCreateDeviceIds(String appKey, String appSecret) {
        Pair<String, String> p;
        // When isLocked returns false, a pair of empty strings is returned and nothing is read or
        // stored.
        if (!ConfigReader.isLocked(appKey, appSecret)) {
            return new Pair<>("", "");
        }
        String savedAndroidId = SdkCore.getInstance().getSettings().getAndroidId();
        String savedRandomUuid = SdkCore.getInstance().getSettings().getRandomUuid();

        // If either saved id is empty, both are read again from the device and stored, replacing
        // the one that was present.
        if (TextUtils.isEmpty(savedAndroidId) || TextUtils.isEmpty(savedRandomUuid)) {
            p = DeviceInfo.readDeviceIds(context);
            SdkCore.getInstance().getSettings().setAndroidId(p.first);
            SdkCore.getInstance().getSettings().setRandomUuid(p.second);
            return p;
        } else {
            p = new Pair<>(savedAndroidId, savedRandomUuid);
        }
        return p;
    }

    public String encryptParams(String appKey, String data) {
        return ParamCodec.encrypt(appKey, data);
    }

    public String hashParams(String appKey, String data) {
        return ParamCodec.hash(appKey, data);
    }

    public String readPref(String urlHash, String key) {
        return PrefsReader.readPref(context, urlHash, key);
    }

    public String readSecureValue(String urlHash, String key) {
        return PrefsReader.readSecureValue(context, urlHash, key);
    }


    public SignedRequestResult buildRequest(String appKey, String appSecret) {
        return new SignedRequest(appKey, appSecret).build(context);
    }

    /**
     * Returns the device uuid, creating and storing one when none exists.
     * Returns an empty string when not allowed.
     */
    public String getUuid(boolean allow) {
        if (!allow)
            return "";

        // Lookup order is the memory cache, then stored preferences, then a new uuid.
        String did = DeviceIdCache.getUuid();
        if(!TextUtils.isEmpty(did)){
            return did;
        }


        // fall back to the stored id, creating and storing one if missing
        did = PrefsStore.getString(context, "global_v2", "uuid", "");
        if (TextUtils.isEmpty(did)) {
            // A random UUID without its four hyphens gives 32 hex characters.
            did = UUID.randomUUID().toString().replace("-", "");
            PrefsStore.putString(context, "global_v2", "uuid", did);

        }

        // The result is cached so later calls skip the preference read.
        DeviceIdCache.setUuid(did);

        return did;
    }


    /**
     * Supplies the values that SignedRequestBuilder needs from ConfigReader for one key and secret
     * pair.
     */
    public static class SignedRequest extends SignedRequestBuilder {
        public String appKey;
        public String appSecret;

        public SignedRequest(String appKey, String appSecret) {
            this.appKey = appKey;
            this.appSecret = appSecret;
        }

        @Override
        public String getSecondaryValue() {
            return ConfigReader.getSecondaryValue(appKey, appSecret);
        }

        @Override
        public String hash(String paramsUnHashed) {
            return HashUtils.hash(paramsUnHashed);
        }

        @Override
        public String getLabel() {
            return ConfigReader.getLabel(appKey, appSecret);
        }

        @Override
        public String getTitle() {
            return ConfigReader.getTitle(appKey, appSecret);
        }

        @Override
        public int getFlags() {
            // Each flag adds its own bit: visible 1, enabled 2, optional 4. For example, visible
            // and optional give 5.
            int flag = 0;
            if (ConfigReader.isVisible(appKey, appSecret))
                flag += 1;
            if (ConfigReader.isEnabled(appKey, appSecret))
                flag += 2;
            if (ConfigReader.isOptional(appKey, appSecret))
                flag += 4;

            return flag;
        }
    }
}
