package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Shared singleton that reads getAlertsUrl from the AppConfig it is given.
 */
public final class AlertsUrlGetter extends l38 implements Function1<AppConfig, String> {
   public static final AlertsUrlGetter INSTANCE = new AlertsUrlGetter();

   public AlertsUrlGetter() {
      super(1, AppConfig.class, "getAlertsUrl", "getAlertsUrl()Ljava/lang/String;", 0);
   }

   @Override
   public final String a(AppConfig config) {
      return config.getAlertsUrl();
   }
}
