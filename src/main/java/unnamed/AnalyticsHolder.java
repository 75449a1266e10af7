/*
 * Exposes two helpers through the static Companion: getAppName reads InfoboxNavigator.appName and
 * turns null into an empty string, and getAnalytics has the given Retrofit instance build a
 * PointTagEditApi implementation.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import retrofit2.Retrofit;

public abstract class AnalyticsHolder {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getAppName() {
            String appName = InfoboxNavigator.appName;
            return appName == null ? "" : appName;
        }

        public final PointTagEditApi getAnalytics(Retrofit context) {
            return context.create(PointTagEditApi.class);
        }
    }
}
