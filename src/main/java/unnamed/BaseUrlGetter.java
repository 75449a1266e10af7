/*
 * Kotlin function reference that, given a BaseUrlConfig, returns its route traffic color base URL;
 * the shared INSTANCE is passed to the service builder in RouteTrafficStyle.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BaseUrlGetter extends FunctionReferenceImpl implements Function1 {
   public static final BaseUrlGetter INSTANCE = new BaseUrlGetter();

   public BaseUrlGetter() {
      super(1, BaseUrlConfig.class, "getRouteTrafficColorBaseUrl", "getRouteTrafficColorBaseUrl()Ljava/lang/String;", 0);
   }

   @Override
   public final Object invoke(Object config) {
      return ((BaseUrlConfig) config).getRouteTrafficColorBaseUrl();
   }
}
