package unnamed;

/**
 * Function reference to AlertsConfig.getPlaceHolderBaseUrl; one shared instance serves all
 * callers.
 */
public final class PlaceholderBaseUrlGetter extends l38 implements g28<AlertsConfig, String> {
  public static final PlaceholderBaseUrlGetter instance = new PlaceholderBaseUrlGetter();

  public PlaceholderBaseUrlGetter() {
    super(1, AlertsConfig.class, "getPlaceHolderBaseUrl", "getPlaceHolderBaseUrl()Ljava/lang/String;", 0);
  }

  @Override
  public final String a(AlertsConfig config) {
    return config.getPlaceHolderBaseUrl();
  }
}
