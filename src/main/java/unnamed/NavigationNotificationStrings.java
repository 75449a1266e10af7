/*
 * Two int identifiers set once in a static block, so they are not compile-time constants and are
 * not inlined into callers.
 */
package unnamed;

public final class NavigationNotificationStrings {
  public static final int navigation_notification_channel_description;
  
  public static final int navigation_notification_channel_name;
  
  static {
    navigation_notification_channel_description = 2131953568;
    navigation_notification_channel_name = 2131953569;
  }
}
