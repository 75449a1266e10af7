package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

public final class ContentHelper {
  /**
   * Created once when the class is first loaded and shared by all callers.
   */
  public static final SettingsQuerier provider;

  public static String getValue(ContentResolver resolver, String key, String defaultValue) {
    return provider.querySetting(resolver, key, defaultValue);
  }


  static {
    // Touches the settings contract so it is loaded before the querier is created.
    Uri setting = SettingsContract.CONTENT_URI;
    provider = SettingsQuerierFactory.create();
  }
}
