/*
 * A function reference that maps an AlertsConfig to its getPlaceHolderBaseUrl() result;
 * PlaceholderApi uses it as its base URL source. The constructor records the reference's arity of
 * 1, its owner class and its JVM signature.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PlaceholderBaseUrlGetter extends FunctionReferenceImpl implements Function1<AlertsConfig, String> {
  public static final PlaceholderBaseUrlGetter instance = new PlaceholderBaseUrlGetter();

  public PlaceholderBaseUrlGetter() {
    super(1, AlertsConfig.class, "getPlaceHolderBaseUrl", "getPlaceHolderBaseUrl()Ljava/lang/String;", 0);
  }

  @Override
  public final String invoke(AlertsConfig config) {
    return config.getPlaceHolderBaseUrl();
  }
}
