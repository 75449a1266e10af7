/*
 * A Function1 that casts its argument to AppConfig and returns getAlertsUrl(); AlertsService hands
 * the shared INSTANCE to ServiceFactory.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AlertsUrlGetter extends FunctionReferenceImpl implements Function1 {
   public static final AlertsUrlGetter INSTANCE = new AlertsUrlGetter();

   public AlertsUrlGetter() {
      super(1, AppConfig.class, "getAlertsUrl", "getAlertsUrl()Ljava/lang/String;", 0);
   }

   @Override
   public final Object invoke(Object config) {
      // Any argument that is not an AppConfig fails here with a ClassCastException.
      return ((AppConfig) config).getAlertsUrl();
   }
}
