package com.google.android.gms.ads.identifier;

import android.content.Context;

/**
 * Stand-in for Google's advertising id client (play-services-ads-identifier), which Maven Central
 * does not serve: the device has no advertising id here, so every lookup answers "no id, ad
 * tracking limited". Only the members the app calls.
 */
public class AdvertisingIdClient {

    private AdvertisingIdClient() {
    }

    /** The device's advertising id; here always none. */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(null, true);
    }

    /** An advertising id and whether the user limited ad tracking. */
    public static final class Info {
        private final String advertisingId;
        private final boolean limitAdTrackingEnabled;

        public Info(String advertisingId, boolean limitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        /** The id, or null when there is none. */
        public String getId() {
            return advertisingId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
