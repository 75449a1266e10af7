package unnamed;

import android.content.ContentResolver;

/**
 * Callers depend only on a namespace and a key.
 */
public interface SettingsQuerier {
  /**
   * Gets a setting value from the content resolver with the given namespace and key.
   */
  String querySetting(ContentResolver resolver, String namespace, String key);
}
