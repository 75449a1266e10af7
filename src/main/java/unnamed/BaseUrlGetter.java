package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Function form of BaseUrlConfig.getRouteTrafficColorBaseUrl, passed as a value to
 * ServiceFactory.newBuilder.
 */
public final class BaseUrlGetter extends DefaultValueBinding implements Function1<BaseUrlConfig, String> {
   public static final BaseUrlGetter INSTANCE = new BaseUrlGetter();

   public BaseUrlGetter() {
      super(1, BaseUrlConfig.class, "getRouteTrafficColorBaseUrl", "getRouteTrafficColorBaseUrl()Ljava/lang/String;", 0);
   }

   @Override
   public final String invoke(BaseUrlConfig config) {
      return config.getRouteTrafficColorBaseUrl();
   }
}
