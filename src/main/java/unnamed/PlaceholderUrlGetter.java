/*
 * Singleton Getter that reads the placeholder base URL from an AppConfig. The superclass receives
 * the owner class plus the getter's name and signature.
 */
package unnamed;

public final class PlaceholderUrlGetter extends DefaultValueBinding implements Getter<AppConfig, String> {
   public static final PlaceholderUrlGetter INSTANCE = new PlaceholderUrlGetter();

   public PlaceholderUrlGetter() {
      super(1, AppConfig.class, "getPlaceHolderBaseUrl", "getPlaceHolderBaseUrl()Ljava/lang/String;", 0);
   }

   @Override
   public final String get(AppConfig config) {
      return config.getPlaceHolderBaseUrl();
   }
}
